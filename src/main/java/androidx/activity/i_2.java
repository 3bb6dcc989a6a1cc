package androidx.activity;

import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

/**
 * The set-password screen's runnable for a verified SMS code (kind 10, posted from its SMS event handler):
 * the request goes on (requestSmsCode).
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SetPasswordActivity activity = (SetPasswordActivity) target;
        activity.requestSmsCode();
    }
}
