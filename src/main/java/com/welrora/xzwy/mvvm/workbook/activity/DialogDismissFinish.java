package com.welrora.xzwy.mvvm.workbook.activity;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

/**
 * Dismisses the dialog passed in, then finishes the write activity. p must be a CommonDialog.
 */
public final class DialogDismissFinish extends jc.l_2 implements ic.l_2 {
    public final WriteActivity activity;

    public DialogDismissFinish(WriteActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        jc.k_2.f((CommonDialog) p, "it");
        ((BaseDialogFragment) p).dismiss();
        this.activity.finish();
        return vb.j_2.a;
    }
}
