package app.workbook.callback;

import app.utils.DateTimeUtils;
import com.welrora.xzwy.R;

public final class DateRangeValidatorB extends jc.l_2 implements ic.l_2 {
    public final ic.p_2<Long, Long, vb.j_2> onRangeSelected;

    @Override // ic.l_2
    public final Object invoke(Object obj) {
        i0.c_2 pair = (i0.c_2) obj;
        Object obj2 = pair.b;
        jc.k_2.c(obj2);
        long longValue = ((Number) obj2).longValue();
        Object obj3 = pair.a;
        jc.k_2.c(obj3);
        // 2592000000 ms is 30 × 86400000, i.e. 30 days. Measured on raw timestamps, a span of 30
        // days or more shows a tip instead of being applied.
        if (longValue - ((Number) obj3).longValue() >= 2592000000L) {
            androidx.activity.r_2.t(R.string.mtrl_picker_tip);
        } else {
            long startOfDay = DateTimeUtils.startOfDay(((Number) obj3).longValue());
            Object obj4 = pair.b;
            jc.k_2.c(obj4);
            // End moves to its day's last millisecond: a day starting at 0 ends at 86399999.
            this.onRangeSelected.invoke(Long.valueOf(startOfDay), Long.valueOf((86400000 + DateTimeUtils.startOfDay(((Number) obj4).longValue())) - 1));
        }
        return vb.j_2.a;
    }

    public DateRangeValidatorB(RecordRangeSelectedAction recordRangeSelectedAction) {
        super(1);
        this.onRangeSelected = recordRangeSelectedAction;
    }
}
