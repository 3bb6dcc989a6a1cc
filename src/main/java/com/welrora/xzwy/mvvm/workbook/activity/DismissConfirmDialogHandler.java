/*
 * Stateless callback that closes whichever CommonDialog it is handed and returns Unit. It holds no
 * fields, so its single static instance can be shared by any number of dialogs.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissConfirmDialogHandler extends Lambda implements Function1 {
    public static final DismissConfirmDialogHandler instance = new DismissConfirmDialogHandler();

    public DismissConfirmDialogHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(commonDialog, "it");
        commonDialog.dismiss();
        return Unit.INSTANCE;
    }
}
