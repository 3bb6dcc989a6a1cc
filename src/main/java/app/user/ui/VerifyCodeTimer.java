/*
 * A countdown for the send-code button on the phone screen that ticks every second for the length
 * given in milliseconds. Each tick shows the remaining whole seconds and disables tvSendCode. When
 * it finishes, it restores the send text and re-enables the button.
 */
package app.user.ui;

import android.os.CountDownTimer;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;

import databinding.EditUserPhoneBinding;

public final class VerifyCodeTimer extends CountDownTimer {
    public final EditUserPhoneActivity activity;

    public VerifyCodeTimer(EditUserPhoneActivity activity, long j) {
        super(j, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        EditUserPhoneActivity activity = this.activity;
        ((EditUserPhoneBinding) activity.getBinding()).tvSendCode.setText(R.string.login_send_verify_code);
        ((EditUserPhoneBinding) activity.getBinding()).tvSendCode.setEnabled(true);
    }

    @Override
    public final void onTick(long j) {
        // Integer division truncates, so for example 59400 ms left shows as 59s.
        String str = (j / 1000) + "s";
        EditUserPhoneActivity activity = this.activity;
        ((EditUserPhoneBinding) activity.getBinding()).tvSendCode.setText(str);
        ((EditUserPhoneBinding) activity.getBinding()).tvSendCode.setEnabled(false);
    }
}
