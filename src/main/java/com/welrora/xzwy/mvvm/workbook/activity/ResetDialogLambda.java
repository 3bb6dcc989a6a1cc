package com.welrora.xzwy.mvvm.workbook.activity;

import databinding.ActivityWriteBinding;
import app.update.CommonDialog;

public final class ResetDialogLambda extends jc.l_2 implements ic.l_2 {
    public final WriteActivity activity;

    public ResetDialogLambda(WriteActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        CommonDialog it = (CommonDialog) var;
        
        jc.k_2.f(it, "it");

        it.dismiss();

        // state is set to 1 before the handwriting view is released.
        this.activity.state = 1;
        ((ActivityWriteBinding) this.activity.getBinding()).handWriteView.release();
        return vb.j_2.a;
    }
}
