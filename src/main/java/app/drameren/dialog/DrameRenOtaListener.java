/*
 * Receives OTA callbacks and moves each one onto the main thread by launching a coroutine in a new
 * MainScope. Progress, success and error each launch their own handler with the same dialog, so
 * the handlers touch the dialog's views from the main thread.
 */
package app.drameren.dialog;

import android.annotation.SuppressLint;

import kotlinx.coroutines.BuildersKt;

import app.ota.OtaUpdateCallback2;
import kotlinx.coroutines.CoroutineScopeKt;
/**
 * OTA 升级监听
 */
public final class DrameRenOtaListener implements OtaUpdateCallback2 {

    public final DrameRenOtaDialog dialog;

    public DrameRenOtaListener(DrameRenOtaDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onOtaUpdateProgress(int progress) {
        // The progress value is copied into the handler at launch; for example, 42 later becomes
        // the "42/100" text.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DrameRenOtaProgressUpdater(dialog, progress, null));
    }

    @Override
    public final void onUpdateSuccess() {
        BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DrameRenOtaSuccessHandler(dialog, null));
    }

    @Override
    public final void onError(String message) {
        // launch returns at once. The handler runs later on the main thread, so this callback does
        // not wait for the toast or the dismissal.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DrameRenOtaErrorHandler(dialog, null));
    }
}
