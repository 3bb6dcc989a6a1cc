/*
 * Dismiss callback for a CommonDialog on the writing screen. It closes the dialog and then calls
 * the activity's onDialogDismissed. Because the dismiss comes first, that hook runs with the
 * dialog already closed.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WriteActivityDismissDialogHandler extends Lambda implements Function1 {
    public final WriteActivity activity;

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(commonDialog, "it");
        commonDialog.dismiss();
        int i = WriteActivity.DEFAULT_CODE;
        this.activity.onDialogDismissed();
        return Unit.INSTANCE;
    }

    public WriteActivityDismissDialogHandler(WriteActivity writeActivity) {
        super(1);
        this.activity = writeActivity;
    }
}
