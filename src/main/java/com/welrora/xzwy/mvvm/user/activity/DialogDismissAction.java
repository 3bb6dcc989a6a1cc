/*
 * Stateless dialog callback that only dismisses the CommonDialog it receives, returning Unit so it
 * fits a Kotlin Function1 parameter.
 */
package com.welrora.xzwy.mvvm.user.activity;

import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DialogDismissAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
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
