/*
 * Bridges the Material date picker's confirm button to a Kotlin function, so the chosen selection
 * reaches the wrapped DateRangeValidatorB unchanged and is checked there.
 */
package app.workbook.callback;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

public final class DatePickerCallbackB implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Holds the validator passed to the constructor; the selection is forwarded as a plain Object,
     * and the validator is left to cast it to a Pair.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object obj) {
        int i = WorkAllRecordListActivity.DEFAULT_VALUE;
        kotlin.jvm.functions.Function1 function1 = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public DatePickerCallbackB(DateRangeValidatorB dateRangeValidatorB) {
        this.function = dateRangeValidatorB;
    }
}
