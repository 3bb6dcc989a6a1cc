/*
 * Sixty-second countdown for the set-password screen's send-code button, counting in one-second
 * ticks that show the remaining seconds on the disabled button; when it ends, the send-code label
 * returns and the button is enabled.
 */
package app.user.ui;

import android.os.CountDownTimer;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

import com.welrora.xzwy.databinding.ActivitySetPasswordBinding;
import app.paging.PenBaseActivity;

public final class SetPasswordCountDownTimer extends CountDownTimer {
    public final SetPasswordActivity activity;

    public SetPasswordCountDownTimer(SetPasswordActivity activity) {
        // 60000 ms in total, ticking every 1000 ms.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        PenBaseActivity penActivity = activity;
        ((ActivitySetPasswordBinding) penActivity.getBinding()).sendCodeButton.setText(R.string.login_send_verify_code);
        ((ActivitySetPasswordBinding) penActivity.getBinding()).sendCodeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 12999 ms left shows "12s".
        String text = millisUntilFinished / 1000 + "s";
        PenBaseActivity penActivity = activity;
        ((ActivitySetPasswordBinding) penActivity.getBinding()).sendCodeButton.setText(text);
        ((ActivitySetPasswordBinding) penActivity.getBinding()).sendCodeButton.setEnabled(false);
    }
}
