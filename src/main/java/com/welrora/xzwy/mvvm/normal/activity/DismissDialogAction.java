/*
 * Dialog callback that pauses the shared pen session, if there is one, and then closes the dialog
 * it receives.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import app.ble2.PenManager;
import app.paging.BaseDialogFragment;
import app.pen.control.BasePenController;
import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<app.update.CommonDialog, Unit> {
    /**
     * Holds no state, so one shared instance can serve every dialog.
     */
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(app.update.CommonDialog obj) {
        BaseDialogFragment commonDialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(commonDialog, "it");
        // The pen session may be absent, so the pause is skipped when it is null; the dialog is
        // dismissed in both cases.
        BasePenController basePenController = PenManager.INSTANCE.penSession;
        if (basePenController != null) {
            basePenController.pause();
        }
        commonDialog.dismiss();
        return Unit.INSTANCE;
    }
}
