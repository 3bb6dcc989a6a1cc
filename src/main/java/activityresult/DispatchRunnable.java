/*
 * Runnable that carries a target and two arguments. For type 2 it draws a dot on the write screen;
 * any other type does nothing when run.
 */
package activityresult;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * type 2 draws a dot of the write activity at the position the two refs hold.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;

        switch (type) {
            case 2:
                WriteActivity writeActivity = (WriteActivity) target;
                Ref.FloatRef lastDotX = (Ref.FloatRef) arg1;
                Ref.FloatRef lastDotY = (Ref.FloatRef) arg2;
                // All three objects must be non-null, else NullPointerException is thrown.
                Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                Intrinsics.checkNotNullParameter(lastDotX, "$lastDotX");
                Intrinsics.checkNotNullParameter(lastDotY, "$lastDotY");
                // The coordinates are read from the shared refs when run executes, not when the
                // runnable is built, so changes made to the refs before then are the ones drawn.
                float dotX = lastDotX.element;
                float dotY = lastDotY.element;
                int defaultMode = WriteActivity.DEFAULT_MODE;
                writeActivity.drawDot(dotX, dotY);
                return;
        }
    }
}
