/*
 * Hands one offline dot from the pen listener's onOfflineDataReceive callback to PenManager's
 * offlineListener through onDotUnitSelected, on the main scope the callback launches it in. create
 * carries the captured dot into a fresh instance for each invoke. The listener is looked up only
 * when the body runs. If none is set at that moment, the dot is dropped, and it is not placed in
 * offlineQueue either.
 */
package app.ble2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welrora.drameren.model.DotUnit;

import kotlin.jvm.functions.Function2;
import pen.listener.DotListener;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataReceive$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineDotTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenManager manager;
    public final DotUnit unit;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineDotTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume; the body has no suspension points and completes in one pass.
        kotlin.ResultKt.throwOnFailure(obj);
        DotListener offlineListener = this.manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotUnitSelected(this.unit);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new OfflineDotTask(this.manager, this.unit, (kotlin.coroutines.Continuation) completion));
    }

    public OfflineDotTask(PenManager manager, DotUnit unit, kotlin.coroutines.Continuation<? super OfflineDotTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
        this.unit = unit;
    }
}
