/*
 * Callback bound to one WriteCompetitionSplashActivity that dismisses the CommonDialog it receives
 * and then passes the activity to WriteCompetitionSplashActivity.callBackPressedSuper.
 */
package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DismissAndOpenSplashAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CommonDialog, kotlin.Unit> {
    public final WriteCompetitionSplashActivity activity;

    public DismissAndOpenSplashAction(WriteCompetitionSplashActivity writeCompetitionSplashActivity) {
        super(1);
        this.activity = writeCompetitionSplashActivity;
    }

    @Override 
    public kotlin.Unit invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        // Runs after dismiss, so the dialog is already closing when the activity step starts; a
        // null dialog fails the check above and reaches neither step.
        WriteCompetitionSplashActivity.callBackPressedSuper(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
