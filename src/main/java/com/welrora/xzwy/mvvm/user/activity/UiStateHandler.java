/*
 * Reacts to the update request's state: loading shows a progress dialog, failure only dismisses it
 * and leaves the form open, and success dismisses it, copies the form values into the stored user,
 * saves it and closes the screen with RESULT_OK.
 */
package com.welrora.xzwy.mvvm.user.activity;

import android.app.Activity;
import android.text.Editable;

import com.welrora.xzwy.R;
import com.welrora.xzwy.room.entity.UserEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.ui2.LoadingDialog;
import app.pen.common.UserSession;
import net.ellazo.RequestState;

final class UiStateHandler extends Lambda<Unit> implements Function1<RequestState, Unit> {
    private final EditUserNameSexBirthActivity activity;

    public UiStateHandler(EditUserNameSexBirthActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(RequestState it) {
        // States are checked in order loading, success, failed; a state reporting none of them
        // does nothing.
        if (it.isLoading()) {
            // 显示一个加载的菊花
            LoadingDialog.Companion.showLoading(activity);
        } else if (it.isSuccess()) {
            LoadingDialog.Companion.dismiss();
            // 更新本地用户信息
            UserEntity currentUser = UserSession.userAccess.loadCurrentUser();
            // Without a stored user nothing is saved, yet the screen still closes with RESULT_OK.
            if (currentUser != null) {
                Editable text = activity.getBinding().etName.getText();
                currentUser.setName(String.valueOf(text != null ? StringsKt.trim(text) : null));
            }
            if (currentUser != null) {
                currentUser.setBirthday(String.valueOf(activity.birthday));
            }
            if (currentUser != null) {
                String tvSexText = activity.getBinding().tvSex.getText().toString();
                // Any label other than the male string is saved as 2; submission only happens
                // after onClick has checked the label is male or female.
                currentUser.setGender(Intrinsics.areEqual(tvSexText, activity.getString(R.string.male)) ? 1 : 2);
            }
            if (currentUser != null) {
                UserSession.userAccess.saveUser(currentUser);
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (it.isFailed()) {
            LoadingDialog.Companion.dismiss();
        }
        return Unit.INSTANCE;
    }
}
