package app.drameren.dialog;

import android.annotation.SuppressLint;

import androidx.navigation.s_2;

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

    /**
     * Every callback hands its work to a new coroutine object instead of touching views directly.
     * onError ignores its message.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onOtaUpdateProgress(int progress) {
        s_2.x(CoroutineScopeKt.MainScope(), null, 0, new DrameRenOtaProgressUpdater(dialog, progress, null), 3);
    }

    @Override
    public final void onUpdateSuccess() {
        s_2.x(CoroutineScopeKt.MainScope(), null, 0, new DrameRenOtaSuccessHandler(dialog, null), 3);
    }

    @Override
    public final void onError(String message) {
        s_2.x(CoroutineScopeKt.MainScope(), null, 0, new DrameRenOtaErrorHandler(dialog, null), 3);
    }
}
