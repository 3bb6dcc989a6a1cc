/*
 * Confirmation handler on the settings screen that dismisses the dialog and launches
 * DeleteAccountCoroutine on the UserViewModel held by SettingActivity.
 */
package com.welrora.xzwy.mvvm.user.activity;

import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import user.repository.DeleteAccountCoroutine;
import user.repository.UserViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ResetUserDataAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke(CommonDialog commonDialog) {
        invoke2(commonDialog);
        return Unit.INSTANCE;
    }

    public ResetUserDataAction(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void invoke2(CommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        UserViewModel viewModel = (UserViewModel) this.activity.viewModel.getValue();
        // Runs in the view model's scope with default start, so the work is scheduled right away
        // and is cancelled if the view model is cleared. invoke2 returns without waiting for it to
        // finish.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteAccountCoroutine(viewModel, null));
    }
}
