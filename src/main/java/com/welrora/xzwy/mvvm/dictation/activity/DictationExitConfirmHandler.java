/*
 * Confirm callback for leaving the writing screen: it dismisses the dialog, cancels the activity's
 * countdown timer if one exists, stops the shared player and finishes the DictationWriteActivity.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.os.CountDownTimer;

import base.BaseDialog;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import utils.PlayerManager;

public final class DictationExitConfirmHandler extends Lambda implements Function1 {
    public final DictationWriteActivity activity;

    @Override
    public final Object invoke(Object o) {
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        DictationWriteActivity writeActivity = activity;
        CountDownTimer timer = writeActivity.mCountDownTimer;
        // The timer field stays null until a countdown has been created, so it is checked before
        // cancel.
        if (timer != null) {
            timer.cancel();
        }
        // Playback is stopped before finish so that the singleton player does not keep playing
        // after the screen has closed.
        PlayerManager.Companion.getInstance().stop();
        writeActivity.finish();
        return Unit.INSTANCE;
    }

    public DictationExitConfirmHandler(DictationWriteActivity activity) {
        super(1);
        this.activity = activity;
    }
}
