/*
 * Main-thread coroutine body run when the OTA upgrade succeeds. It clears PenManager.paused, shows
 * the success toast, asks PenManager to reconnect, and finally dismisses the OTA dialog.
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
 * DrameRen OTA 成功处理（协程）
 */
@DebugMetadata(
        c = "com.welrora.xzwy.mvvm.drameren.dialog.DrameRenOtaDialog$update$1$onUpdateSuccess$1",
        f = "DrameRenOtaDialog.kt",
        l = {},
        m = "invokeSuspend")
public final class DrameRenOtaSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    // The OTA dialog that is dismissed at the end of the body.
    public final DrameRenOtaDialog dialog;

    public DrameRenOtaSuccessHandler(DrameRenOtaDialog dialog, Continuation<? super DrameRenOtaSuccessHandler> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the new continuation and carrying the same
        // dialog.
        return (Continuation<Unit>) (Continuation) new DrameRenOtaSuccessHandler(this.dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body with Unit.
        return ((DrameRenOtaSuccessHandler) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows on a failure result; with no suspension points the body completes in one step.
        kotlin.ResultKt.throwOnFailure(obj);
        PenManager penManager = PenManager.INSTANCE;
        // Cleared before reconnect is requested, undoing the flag set when the upgrade was
        // confirmed.
        penManager.paused = false;
        ToastUtil.showToast(R.string.smart_pen_ota_update_success);
        penManager.reconnect();
        // Dismissed last, after the reconnect call has returned.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
