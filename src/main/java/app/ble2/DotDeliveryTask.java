/*
 * Delivers one live pen dot to PenManager's registered DotListener from the main scope where
 * PenManager's onReceiveDot launches it. The dot and the manager are captured at construction.
 * invoke builds a fresh instance through create and runs invokeSuspend once. penCallback is read
 * at that moment, so a callback set or replaced after the dot arrived still receives it. If the
 * callback is null, the dot is dropped.
 */
package app.ble2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welrora.drameren.model.DotUnit;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onReceiveDot$2",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DotDeliveryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenManager manager;
    public final DotUnit unit;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DotDeliveryTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PenManager.DotListener penCallback = this.manager.penCallback;
        if (penCallback != null) {
            penCallback.onDot(this.unit);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // create copies the captured manager and dot into a new instance tied to the given
        // completion; the scope argument is not used.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new DotDeliveryTask(this.manager, this.unit, (kotlin.coroutines.Continuation) completion));
    }

    public DotDeliveryTask(PenManager manager, DotUnit unit, kotlin.coroutines.Continuation<? super DotDeliveryTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
        this.unit = unit;
    }

}
