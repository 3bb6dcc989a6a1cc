/*
 * Dismisses whatever CommonDialog it is passed and returns Unit. It has no fields, so one shared
 * INSTANCE is enough for every tips dialog; a non-CommonDialog argument fails the cast.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import base.BaseDialog;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DictationTipsDismissHandler extends Lambda implements Function1 {
    public static final DictationTipsDismissHandler INSTANCE = new DictationTipsDismissHandler();

    @Override
    public final Object invoke(Object o) {
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DictationTipsDismissHandler() {
        super(1);
    }
}
