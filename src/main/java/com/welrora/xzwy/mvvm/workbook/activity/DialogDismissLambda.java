/*
 * Confirm-button handler for a WriteActivity dialog: it closes the dialog first and then calls
 * WriteActivity.finishWriting for the activity it was built with, so the dialog is gone before
 * finishing starts.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;

public final class DialogDismissLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity activity;

    public DialogDismissLambda(WriteActivity that) {
        super(1);
        this.activity = that;
    }

    // 确认按钮点击回调
    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        WriteActivity.finishWriting(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
