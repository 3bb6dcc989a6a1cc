/*
 * Sixty-second countdown for the login screen's send-code button: each one-second tick shows the
 * seconds left and keeps the button disabled, and the finish restores the button's label and
 * enables it.
 */
package app.user.ui;

import android.os.CountDownTimer;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;

import com.welrora.xzwy.databinding.ActivityLoginBinding;
import app.paging.PenBaseActivity;

public final class LoginCountDownTimer extends CountDownTimer {
    public final LoginActivity activity;

    public LoginCountDownTimer(LoginActivity activity) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        PenBaseActivity penActivity = activity;
        ((ActivityLoginBinding) penActivity.getBinding()).sendCodeButton.setText(R.string.login_send_verify_code);
        ((ActivityLoginBinding) penActivity.getBinding()).sendCodeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as "59s".
        String text = millisUntilFinished / 1000 + "s";
        PenBaseActivity penActivity = activity;
        ((ActivityLoginBinding) penActivity.getBinding()).sendCodeButton.setText(text);
        ((ActivityLoginBinding) penActivity.getBinding()).sendCodeButton.setEnabled(false);
    }
}
