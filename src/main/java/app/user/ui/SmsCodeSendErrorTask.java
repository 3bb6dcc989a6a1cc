package app.user.ui;

import androidx.activity.ToastUtil;

import app.ui2.LoadingDialog;
import app.utils.JsonUtils;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivitySetPasswordBinding;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;

import user.ErrorBean;

/**
 * The set-password screen's runnable for an SMS code that could not be sent (posted from its SMS event handler
 * with the SDK's error; the body of androidx.room.o_2 kind 7, which runs this): the loading dialog goes, the
 * send button is ready again and the SDK's error detail is shown.
 */
public final class SmsCodeSendErrorTask implements Runnable {
    public final SetPasswordActivity activity;
    public final Object arg;

    public SmsCodeSendErrorTask(SetPasswordActivity activity, Object arg) {
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public final void run() {
        LoadingDialog.LoadingDialogs.dismiss();
        ((ActivitySetPasswordBinding) activity.getBinding()).btnGetSmsCode.setText(R.string.bind_get_sms_code);
        ((ActivitySetPasswordBinding) activity.getBinding()).btnGetSmsCode.setEnabled(true);
        // Only a Throwable with a non-null message is parsed; its message is read as JSON into an ErrorBean.
        if (arg instanceof Throwable) {
            String message = ((Throwable) arg).getMessage();
            if (message != null) {
                ErrorBean error = JsonUtils.fromJson(message, ErrorBean.class);
                ToastUtil.showToast(error.getDetail());
            }
        }
    }
}
