package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

/**
 * Stateless callback that only dismisses the dialog it receives. The single INSTANCE is shared by
 * every caller.
 */
public final class CloseDialogAction extends jc.l_2 implements ic.l_2<CommonDialog, vb.j_2> {
    public static final CloseDialogAction INSTANCE = new CloseDialogAction();

    public CloseDialogAction() {
        super(1);
    }

    @Override 
    public vb.j_2 invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        jc.k_2.f(it, "it");
        it.dismiss();
        return vb.j_2.a;
    }
}
