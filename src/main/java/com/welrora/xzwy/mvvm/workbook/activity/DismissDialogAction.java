/*
 * A one-argument callback that dismisses the CommonDialog it is given and returns Unit, so dialogs
 * can use it as their close action.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    /**
     * The callback is stateless, so one shared instance is enough. The public constructor still
     * allows more instances to be made.
     */
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public Unit invoke(CommonDialog commonDialog) {
        commonDialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        super(1);
    }
}
