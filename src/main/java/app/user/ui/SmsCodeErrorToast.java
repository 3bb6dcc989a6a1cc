package app.user.ui;

import android.app.Activity;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.R;

/**
 * The SMS screens' runnable for a wrong SMS code (posted from their SMS event handlers; the body of
 * androidx.activity.j_2 kind 8 and b_2 kind 11, which run this): the code-error toast.
 */
public final class SmsCodeErrorToast implements Runnable {
    public final Activity activity;

    public SmsCodeErrorToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(activity.getString(R.string.login_sms_code_error_tip));
    }
}
