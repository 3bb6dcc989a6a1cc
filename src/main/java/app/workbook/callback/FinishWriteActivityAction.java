/*
 * Zero-argument callback that, when invoked, finishes the WriteActivity given at construction and
 * returns Unit, so it can be passed wherever a Kotlin function of no arguments is expected.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishWriteActivityAction extends Lambda implements Function0 {
    public final WriteActivity activity;

    public FinishWriteActivityAction(WriteActivity writeActivity) {
        super(0);
        this.activity = writeActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
