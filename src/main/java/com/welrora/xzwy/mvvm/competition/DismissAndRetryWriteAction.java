package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DismissAndRetryWriteAction extends jc.l_2 implements ic.l_2<CommonDialog, vb.j_2> {
    public final WriteCompetitionActivity activity;

    public DismissAndRetryWriteAction(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.activity = writeCompetitionActivity;
    }

    @Override 
    public vb.j_2 invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        jc.k_2.f(it, "it");
        it.dismiss();
        // The dialog is dismissed first. Then the write activity's superclass back handling runs,
        // which may finish the screen.
        WriteCompetitionActivity.invokeSuperOnBackPressed(this.activity);
        return vb.j_2.a;
    }
}
