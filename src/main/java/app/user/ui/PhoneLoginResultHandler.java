/*
 * Observes the phone-change request for EditUserPhoneActivity and drives the loading dialog from
 * its RequestState. On success it takes the returned UserEntity and writes in the new phone passed
 * at construction, plus the activity's userName and headImageUrl. It then saves the entity as the
 * session user and finishes with a result. Failure only dismisses the dialog.
 */
package app.user.ui;

import app.pen.common.UserSession;
import app.ui2.LoadingDialog;

import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.ellazo.RequestState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class PhoneLoginResultHandler extends Lambda implements Function1 {
    public final EditUserPhoneActivity activity;
    public final String phone;

    public PhoneLoginResultHandler(EditUserPhoneActivity activity, String phone) {
        super(1);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final Object invoke(Object p0) {
        RequestState state = (RequestState) p0;
        boolean loading = state.isLoading();
        EditUserPhoneActivity activity = this.activity;
        if (loading) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.showLoading(activity);
        } else if (state.isSuccess()) {
            LoadingDialog loadingDialog2 = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            UserEntity user2 = (UserEntity) state.data;
            // A success with null data dismisses the dialog but saves nothing and leaves the
            // activity open.
            if (user2 != null) {
                String str = this.phone;
                user2.setPhone(str);
                String str2 = activity.userName;
                // userName and headImageUrl must be set on the activity before a success arrives.
                // If either is null, Kotlin's uninitialized-property error is thrown after the
                // phone has been set on the entity but before anything is saved.
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNickName");
                    throw null;
                }
                user2.setName(str2);
                String str3 = activity.headImageUrl;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mHeadImg");
                    throw null;
                }
                user2.setHead(str3);
                UserEntity currentUser = UserSession.currentUser;
                UserSession.UserAccess.saveUser(user2);
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1);
                activity.finish();
            }
        } else if (state.isFailed()) {
            LoadingDialog loadingDialog3 = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }
}
