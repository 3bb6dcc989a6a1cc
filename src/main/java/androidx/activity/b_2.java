package androidx.activity;

import app.user.ui.SmsCodeErrorToast;

import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

/**
 * Kind 11, the set-password screen's runnable for a wrong SMS code (posted from its SMS event handler): the
 * code-error toast, as the phone-binding screen shows (SmsCodeErrorToast). Kind 12, PenConnectManager's for a
 * pen whose info arrived: the pen's firmware version is checked.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 12) {
            ((app.pen.common.PenConnectManager) target).checkPenVersion();
            return;
        }
        new SmsCodeErrorToast((SetPasswordActivity) target).run();
    }
}
