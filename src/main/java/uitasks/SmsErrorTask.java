package uitasks;

import androidx.lifecycle.LiveDataKt;

import app.user.ui.PhoneLoginResultHandler;

import com.welrora.xzwy.databinding.ActivityEditUserPhoneBinding;
import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;

/**
 * The phone-binding screen's runnable for a verified SMS code (kind 9, posted from its SMS event handler):
 * binds the typed phone to the third-party account the screen was opened with, then logs in
 * (UserViewModel.bindPhone); PhoneLoginResultHandler saves the user and closes the screen.
 */
public final class SmsErrorTask implements Runnable {
    public final int kind;
    public final Object target;

    public SmsErrorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        EditUserPhoneActivity activity = (EditUserPhoneActivity) target;
        String phone = ((ActivityEditUserPhoneBinding) activity.getBinding()).etPhone.getText().toString().replace(" ", "");
        LiveDataKt.observe(activity.getViewModel().bindPhone(activity.getThirdKey(), activity.getThirdType(), phone,
                activity.getUserName(), activity.getHeadImageUrl()), activity, new PhoneLoginResultHandler(activity, phone));
    }
}
