/*
 * Carries three untyped arguments and a mode number into a Runnable, so a caller can queue work
 * with runOnUiThread. In mode 0 the arguments are the write activity and its last dot X and Y
 * holders. These are handed to a second runnable, which is posted to the content view.
 */
package app.workbook.callback;

import databinding.ActivityWriteBinding;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

/**
 * Mode 0 posts a position update for the write activity.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run; only 0 has a case, so any other value makes run return without
     * effect.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object obj = this.thirdArg;
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        switch (i) {
            case 0:
                WriteActivity writeActivity = (WriteActivity) obj3;
                kotlin.jvm.internal.Ref.FloatRef floatRef = (kotlin.jvm.internal.Ref.FloatRef) obj2;
                kotlin.jvm.internal.Ref.FloatRef floatRef2 = (kotlin.jvm.internal.Ref.FloatRef) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(floatRef, "$lastDotX");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(floatRef2, "$lastDotY");
                ActivityWriteBinding binding = writeActivity.getBinding();
                androidx.room.m_2 positionRunnable = new androidx.room.m_2(writeActivity, floatRef, floatRef2, 3);
                // Posting queues the work on the view's message queue, so it runs after messages
                // already waiting there rather than immediately.
                binding.contentView.post(positionRunnable);
                return;
        }
    }

    /**
     * The arguments are taken in the order first, second, third, then mode; DotPositionLambda
     * passes the activity, the X holder and the Y holder.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }
}
