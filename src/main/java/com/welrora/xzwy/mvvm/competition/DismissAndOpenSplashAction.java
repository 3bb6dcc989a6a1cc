package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DismissAndOpenSplashAction extends jc.l_2 implements ic.l_2<CommonDialog, vb.j_2> {
    public final WriteCompetitionSplashActivity activity;

    public DismissAndOpenSplashAction(WriteCompetitionSplashActivity writeCompetitionSplashActivity) {
        super(1);
        this.activity = writeCompetitionSplashActivity;
    }

    @Override 
    public vb.j_2 invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        jc.k_2.f(it, "it");
        it.dismiss();
        // Dismissal comes first. Then the splash activity's superclass back handling runs, which
        // may close the screen.
        WriteCompetitionSplashActivity.callBackPressedSuper(this.activity);
        return vb.j_2.a;
    }
}
