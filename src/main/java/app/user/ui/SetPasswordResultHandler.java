/*
 * Observer of the reset-password request: a loading state shows the loading dialog, a failure
 * dismisses it with no message, and a success either toasts that the phone is not registered or
 * stores the user, with the phone filled in, in the session and calls resetPassword.
 */
package app.user.ui;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import androidx.activity.ToastUtil;

import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class SetPasswordResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SetPasswordActivity activity;
    public final String phone;

    @Override
    public final Unit invoke(Object result) {
        RequestState state = (RequestState) result;
        boolean loading = state.isLoading();
        SetPasswordActivity setPasswordActivity = this.activity;
        if (loading) {
            LoadingDialog dialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.showLoading(setPasswordActivity);
        } else if (state.isSuccess()) {
            UserEntity user = (UserEntity) state.data;
            if (user != null) {
                // A checkStatus of 1 is the only case reported as an unregistered phone; the
                // dialog is dismissed before the toast.
                if (user.getCheckStatus() == 1) {
                    LoadingDialog dialog = LoadingDialog.dialog;
                    LoadingDialog.LoadingDialogs.dismiss();
                    ToastUtil.showToast(setPasswordActivity.getString(R.string.phone_not_register));
                } else {
                    // The phone given to the constructor is written into the returned user before
                    // saving, so the session copy carries it.
                    user.setPhone(phone);
                    UserEntity sessionUser = UserSession.currentUser;
                    UserSession.UserAccess.saveUser(user);
                    int sourceType = SetPasswordActivity.DEFAULT_SOURCE_TYPE;
                    // This branch does not dismiss the loading dialog, and neither does a success
                    // with no user.
                    setPasswordActivity.resetPassword();
                }
            }
        } else if (state.isFailed()) {
            LoadingDialog dialog = LoadingDialog.dialog;
            // A failure shows no message here, only closing the dialog.
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }

    public SetPasswordResultHandler(SetPasswordActivity activity, String phone) {
        super(1);
        this.activity = activity;
        this.phone = phone;
    }
}
