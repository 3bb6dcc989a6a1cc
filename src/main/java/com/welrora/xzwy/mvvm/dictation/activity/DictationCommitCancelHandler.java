/*
 * Dismisses whatever CommonDialog it is passed and returns Unit. It has no fields, so the one
 * shared INSTANCE can serve every caller; any argument that is not a CommonDialog fails the cast.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import base.BaseDialog;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DictationCommitCancelHandler extends Lambda implements Function1 {
    public static final DictationCommitCancelHandler INSTANCE = new DictationCommitCancelHandler();

    @Override
    public final Object invoke(Object o) {
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DictationCommitCancelHandler() {
        super(1);
    }
}
