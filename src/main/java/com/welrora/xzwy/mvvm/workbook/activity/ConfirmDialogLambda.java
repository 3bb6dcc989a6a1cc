/*
 * Confirmation handler that closes the given dialog and then releases the shared audio player
 * instance.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.pen.common.AudioPlayerManager;
import app.update.CommonDialog;

public final class ConfirmDialogLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * It holds no state, so one shared instance serves every dialog that uses it.
     */
    public static final ConfirmDialogLambda instance = new ConfirmDialogLambda();

    public ConfirmDialogLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        AudioPlayerManager.Companion.getInstance().release();
        return kotlin.Unit.INSTANCE;
    }
}
