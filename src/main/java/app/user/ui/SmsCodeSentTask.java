package app.user.ui;

import app.ui2.LoadingDialog;

import com.welrora.xzwy.databinding.ActivitySetPasswordBinding;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

/**
 * The set-password screen's runnable for a sent SMS code (posted from its SMS event handler; the body of
 * androidx.activity.j_2 kind 9, which runs this): the loading dialog goes, the send button counts down and
 * the code field takes the focus.
 */
public final class SmsCodeSentTask implements Runnable {
    public final SetPasswordActivity activity;

    public SmsCodeSentTask(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingDialog.LoadingDialogs.dismiss();
        new SetPasswordCountDownTimer(activity).start();
        activity.focusAndShowKeyboard(((ActivitySetPasswordBinding) activity.binding).etSmsCode);
    }
}
