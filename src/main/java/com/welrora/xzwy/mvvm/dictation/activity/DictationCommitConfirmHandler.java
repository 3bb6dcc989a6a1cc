/*
 * Dialog callback that first dismisses the CommonDialog it receives and then asks the held
 * DictationWriteActivity to commit the dictation, so the dialog is closed before any commit work
 * begins.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import base.BaseDialog;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DictationCommitConfirmHandler extends Lambda implements Function1 {
    public final DictationWriteActivity activity;

    @Override
    public final Object invoke(Object o) {
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        // The activity passed to the constructor receives the commit call; no check is made here
        // that a commit is not already running.
        activity.commitDictation();
        return Unit.INSTANCE;
    }

    public DictationCommitConfirmHandler(DictationWriteActivity activity) {
        super(1);
        this.activity = activity;
    }
}
