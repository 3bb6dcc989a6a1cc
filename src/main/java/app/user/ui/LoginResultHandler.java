/*
 * Observer of the login request state. On success it dismisses the loading dialog and, when the
 * returned user's status is 1, launches the phone-binding screen through setPasswordLauncher; any
 * other status saves the user in the session and moves to the main screen. On failure it dismisses
 * the dialog and toasts the server message. A success with no user only dismisses the dialog, and
 * a loading state is ignored here.
 */
package app.user.ui;

import android.content.Intent;

import androidx.activity.ToastUtil;
import androidx.activity.result.ActivityResultLauncher;

import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class LoginResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginActivity activity;

    @Override
    public final Unit invoke(Object result) {
        RequestState state = (RequestState) result;
        if (state.isSuccess()) {
            LoadingDialog dialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            UserEntity user = (UserEntity) state.data;
            if (user != null) {
                int status = user.getStatus();
                LoginActivity loginActivity = this.activity;
                // Status 1 is the only value that leads to the phone-binding screen; every other
                // value counts as a finished login.
                if (status == 1) {
                    ActivityResultLauncher<Intent> launcher = loginActivity.setPasswordLauncher;
                    int defaultValue = EditUserPhoneActivity.DEFAULT_VALUE;
                    String thirdKey = loginActivity.thirdPartyKey;
                    String thirdType = loginActivity.thirdPartyType;
                    UserEntity currentUser = loginActivity.currentUser;
                    // The name and avatar come from the activity's currentUser, not from the
                    // returned user; checkNotNull throws if it or either value is null, before any
                    // intent is built.
                    Intrinsics.checkNotNull(currentUser);
                    String name = currentUser.getName();
                    Intrinsics.checkNotNull(name);
                    UserEntity headUser = loginActivity.currentUser;
                    Intrinsics.checkNotNull(headUser);
                    String head = headUser.getHead();
                    Intrinsics.checkNotNull(head);
                    // Both third-party values must be non-null; they are passed on as the thirdKey
                    // and thirdType extras.
                    Intrinsics.checkNotNullParameter(thirdKey, "thirdKey");
                    Intrinsics.checkNotNullParameter(thirdType, "thirdType");
                    Intent intent = new Intent(loginActivity, EditUserPhoneActivity.class);
                    intent.putExtra("thirdKey", thirdKey);
                    intent.putExtra("thirdType", thirdType);
                    intent.putExtra("nameKey", name);
                    intent.putExtra("headImgKey", head);
                    // The intent goes through setPasswordLauncher, so the result comes back to the
                    // activity rather than to this handler.
                    launcher.launch(intent);
                } else {
                    UserEntity sessionUser = UserSession.currentUser;
                    // The user is saved before navigateToMain is called, so the session already
                    // holds it at that point.
                    UserSession.UserAccess.saveUser(user);
                    int mode = LoginActivity.DEFAULT_MODE;
                    loginActivity.navigateToMain();
                }
            }
        } else if (state.isFailed()) {
            LoadingDialog dialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            // The toast shows the message carried by the failed state.
            ToastUtil.showToast(state.message);
        }
        return Unit.INSTANCE;
    }

    public LoginResultHandler(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }
}
