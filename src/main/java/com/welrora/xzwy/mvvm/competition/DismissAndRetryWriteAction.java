/*
 * Callback bound to one WriteCompetitionActivity that dismisses the CommonDialog it receives and
 * then passes the activity to WriteCompetitionActivity.invokeSuperOnBackPressed.
 */
package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DismissAndRetryWriteAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CommonDialog, kotlin.Unit> {
    public final WriteCompetitionActivity activity;

    public DismissAndRetryWriteAction(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.activity = writeCompetitionActivity;
    }

    @Override 
    public kotlin.Unit invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        // Runs after dismiss, so the dialog is already closing when the activity step starts; a
        // null dialog fails the check above and reaches neither step.
        WriteCompetitionActivity.invokeSuperOnBackPressed(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
