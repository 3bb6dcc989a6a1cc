/*
 * Dismisses the CommonDialog passed in and returns Unit, keeping no state of its own. Both static
 * fields point to the same object, so callers that read either name share one handler.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogSingletonHandler extends Lambda implements Function1 {
    public static final DismissDialogSingletonHandler instance = new DismissDialogSingletonHandler();
    /** The same instance under the name the record detail screen reads. */
    public static final DismissDialogSingletonHandler INSTANCE = instance;

    public DismissDialogSingletonHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        // A null dialog throws here rather than at the dismiss call.
        Intrinsics.checkNotNullParameter(commonDialog, "it");
        commonDialog.dismiss();
        return Unit.INSTANCE;
    }
}
