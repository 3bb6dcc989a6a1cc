/*
 * Forwards the offline data count from the pen listener's onOfflineDataCount callback to
 * PenManager's offlineListener through onDotCountChanged, on the main scope that the callback
 * launches it in. The count is captured at construction and copied by create into a fresh
 * instance, which invoke runs once. offlineListener is read when the body runs, and if it is null
 * the count is dropped.
 */
package app.ble2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pen.listener.DotListener;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataCount$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineCountTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PenManager manager;
    public final int count;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineCountTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result. There are no suspension points, so the body finishes
        // within this single call.
        kotlin.ResultKt.throwOnFailure(obj);
        DotListener offlineListener = this.manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotCountChanged(this.count);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The scope argument is ignored; only the captured manager and count carry over to the new
        // instance.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new OfflineCountTask(this.manager, this.count, (kotlin.coroutines.Continuation) completion));
    }

    public OfflineCountTask(PenManager manager, int count, kotlin.coroutines.Continuation<? super OfflineCountTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
        this.count = count;
    }
}
