/*
 * Handles confirmation of a reset dialog for WriteActivity: it closes the dialog, sets the
 * activity's scoreState to 1 and then releases the handwriting view, in that order, so scoreState
 * already holds 1 when release runs.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import databinding.ActivityWriteBinding;
import app.update.CommonDialog;

public final class ResetDialogLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity activity;

    public ResetDialogLambda(WriteActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        CommonDialog it = (CommonDialog) var;
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        it.dismiss();

        this.activity.scoreState = 1;
        ((ActivityWriteBinding) this.activity.getBinding()).handWriteView.release();
        return kotlin.Unit.INSTANCE;
    }
}
