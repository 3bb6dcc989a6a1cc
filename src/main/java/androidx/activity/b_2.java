package androidx.activity;

import app.user.ui.SmsCodeErrorToast;

import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

/**
 * The set-password screen's runnable for a wrong SMS code (kind 11, posted from its SMS event handler): the
 * code-error toast, as the phone-binding screen shows (SmsCodeErrorToast).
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
        new SmsCodeErrorToast((SetPasswordActivity) target).run();
    }
}
