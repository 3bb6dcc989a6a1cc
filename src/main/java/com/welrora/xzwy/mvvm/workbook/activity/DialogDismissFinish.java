/*
 * Callback given a CommonDialog: it dismisses that dialog and then finishes the held
 * WriteActivity, closing the screen.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

public final class DialogDismissFinish extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity activity;

    public DialogDismissFinish(WriteActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonDialog) p, "it");
        ((BaseDialogFragment) p).dismiss();
        // The dialog is dismissed first, so it is gone before the activity finishes.
        this.activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
