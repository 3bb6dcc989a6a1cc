package com.welrora.xzwy.mvvm.user.activity;

import app.update.CommonDialog;

import core.Unit;

import functions.Function1;

import util.Intrinsics;
import util.Lambda;

/**
 * Stateless singleton for a dialog button that only closes the dialog. It shares one instance
 * across all uses.
 */
public final class DialogDismissAction extends Lambda implements Function1<CommonDialog, Unit> {
    public static final DialogDismissAction INSTANCE = new DialogDismissAction();

    public DialogDismissAction() {
        super(1);
    }

    @Override
    public Unit invoke(CommonDialog commonDialog) {
        invoke2(commonDialog);
        return Unit.INSTANCE;
    }

    public final void invoke2(CommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
    }
}
