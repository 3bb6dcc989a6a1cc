/*
 * Stateless callback for the feedback flow that only dismisses the given CommonDialog and returns
 * Unit.
 */
package com.welrora.xzwy.mvvm.user.activity;

import app.update.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class FeedbackDialogDismissAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    /**
     * One shared instance is enough because nothing is stored between calls.
     */
    public static final FeedbackDialogDismissAction INSTANCE = new FeedbackDialogDismissAction();

    public FeedbackDialogDismissAction() {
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
