/*
 * Logout confirmation handler that dismisses the dialog, clears the stored user session, opens the
 * login screen and finishes SettingActivity.
 */
package com.welrora.xzwy.mvvm.user.activity;

import app.pen.common.UserSession;
import app.update.CommonDialog;

import com.welrora.xzwy.room.entity.UserEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class LogoutAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke(CommonDialog commonDialog) {
        invoke2(commonDialog);
        return Unit.INSTANCE;
    }

    public LogoutAction(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void invoke2(CommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        UserEntity userEntity = UserSession.currentUser;
        UserSession.UserAccess.clearAll();
        // Finishing SettingActivity after starting login removes it from the back stack, so
        // pressing back on the login screen does not return to the settings of the cleared
        // session.
        LoginActivity.Starter.start(this.activity);
        this.activity.finish();
    }
}
