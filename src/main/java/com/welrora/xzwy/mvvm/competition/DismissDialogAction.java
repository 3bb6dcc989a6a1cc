/*
 * Dismisses whichever CommonDialog it receives and does nothing else, so one shared stateless
 * INSTANCE serves every caller.
 */
package com.welrora.xzwy.mvvm.competition;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DismissDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CommonDialog, kotlin.Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override 
    public kotlin.Unit invoke(CommonDialog commonDialog) {
        BaseDialogFragment it = commonDialog;
        // A null dialog is rejected by the parameter check before dismiss is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
