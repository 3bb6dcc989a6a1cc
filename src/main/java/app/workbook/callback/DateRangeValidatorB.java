/*
 * Validates a picked date range before passing it on. If the raw end minus the raw start reaches
 * 30 days, a toast is shown and nothing is passed on. Otherwise the stored action gets the day
 * start of the first value and the last millisecond of the day holding the second value. Either
 * end being null throws.
 */
package app.workbook.callback;

import app.utils.DateTimeUtils;
import com.welrora.xzwy.R;

public final class DateRangeValidatorB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> onRangeSelected;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
        Object obj2 = pair.second;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj2);
        long longValue = ((Number) obj2).longValue();
        Object obj3 = pair.first;
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj3);
        // 30 × 86,400,000 = 2,592,000,000 ms, so 29 days passes and exactly 30 days is refused.
        if (longValue - ((Number) obj3).longValue() >= 2592000000L) {
            androidx.activity.ToastUtil.showToast(R.string.mtrl_picker_tip);
        } else {
            long startOfDay = DateTimeUtils.startOfDay(((Number) obj3).longValue());
            Object obj4 = pair.second;
            kotlin.jvm.internal.Intrinsics.checkNotNull(obj4);
            // Adding one day and subtracting 1 ms makes the end inclusive; if startOfDay yields 0,
            // the end becomes 86,399,999 rather than 86,400,000.
            this.onRangeSelected.invoke(Long.valueOf(startOfDay), Long.valueOf((86400000 + DateTimeUtils.startOfDay(((Number) obj4).longValue())) - 1));
        }
        return kotlin.Unit.INSTANCE;
    }

    public DateRangeValidatorB(kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> recordRangeSelectedAction) {
        super(1);
        this.onRangeSelected = recordRangeSelectedAction;
    }
}
