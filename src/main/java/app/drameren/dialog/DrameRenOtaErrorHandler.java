/*
 * Runs on the main thread after the OTA listener reports an error. It clears PenManager.paused,
 * shows the update-failed toast and dismisses the OTA dialog.
 */
package app.drameren.dialog;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.R;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ble2.PenManager;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * DrameRen OTA 错误处理（协程）
 */
@DebugMetadata(
        c = "com.welrora.xzwy.mvvm.drameren.dialog.DrameRenOtaDialog$update$1$onError$1",
        f = "DrameRenOtaDialog.kt",
        l = {},
        m = "invokeSuspend")
public final class DrameRenOtaErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    // The OTA dialog that is dismissed when this body runs.
    public final DrameRenOtaDialog dialog;

    public DrameRenOtaErrorHandler(DrameRenOtaDialog dialog, Continuation<? super DrameRenOtaErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the new continuation and carrying the same
        // dialog.
        return (Continuation<Unit>) (Continuation) new DrameRenOtaErrorHandler(this.dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Used when the coroutine is launched: it builds a fresh instance, then runs its body with
        // Unit.
        return ((DrameRenOtaErrorHandler) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result. The body has no suspension points, so it runs
        // to completion in one step.
        kotlin.ResultKt.throwOnFailure(obj);
        // Cleared before the toast and dismissal, undoing the flag set when the upgrade was
        // confirmed.
        PenManager.INSTANCE.paused = false;
        ToastUtil.showToast(R.string.smart_pen_ota_update_error);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
