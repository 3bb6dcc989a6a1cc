package runnables;

import androidx.activity.ToastUtil;

import app.ui2.LoadingDialog;
import app.utils.JsonUtils;

import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;

import user.ErrorBean;

/**
 * The phone-binding screen's runnable for an SMS code that could not be sent (kind 5, posted from its SMS
 * event handler with the SDK's error): the loading dialog goes and the SDK's error detail is shown, as on the
 * set-password screen (androidx.room.o_2 kind 7).
 */
public final class SmsVerifyTask implements Runnable {
    public final EditUserPhoneActivity activity;
    public final int kind;
    public final Object data;

    public SmsVerifyTask(EditUserPhoneActivity activity, int kind, Object data) {
        this.activity = activity;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        LoadingDialog.LoadingDialogs.dismiss();
        if (data instanceof Throwable && ((Throwable) data).getMessage() != null) {
            ErrorBean error = (ErrorBean) JsonUtils.fromJson(((Throwable) data).getMessage(), ErrorBean.class);
            ToastUtil.showToast(error.getDetail());
        }
    }
}
