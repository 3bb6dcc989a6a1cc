package androidx.activity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

/**
 * The set-password screen's runnable for a wrong SMS code (kind 11, posted from its SMS event handler): the
 * code-error toast, as the phone-binding screen shows (j_2 kind 8).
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
        SetPasswordActivity activity = (SetPasswordActivity) target;
        ToastUtil.showToast(activity.getString(R.string.login_sms_code_error_tip));
    }
}
