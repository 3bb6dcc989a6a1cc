/*
 * Forwards offline transfer progress, an int from onOfflineDataReceiveProgress, to PenManager's
 * offlineListener via onDotIndexChanged on the main scope. create copies the manager and the
 * progress value into a fresh instance, and invoke runs it once without suspending. The listener
 * is read at run time, and a null listener drops the update. Each update is its own launch, so
 * values are not merged or skipped when a listener is present.
 */
package app.ble2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pen.listener.DotListener;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataReceiveProgress$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineProgressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenManager manager;
    // Delivered exactly as the callback gave it; no range check or scaling is applied.
    public final int progress;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineProgressTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DotListener offlineListener = manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotIndexChanged(progress);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new OfflineProgressTask(manager, progress, (kotlin.coroutines.Continuation) completion));
    }

    public OfflineProgressTask(PenManager manager, int progress, kotlin.coroutines.Continuation<? super OfflineProgressTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
        this.progress = progress;
    }
}
