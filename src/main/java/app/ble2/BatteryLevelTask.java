/*
 * Relays a pen battery reading to the connection listener from a coroutine body that PenManager's
 * battery callback launches on a main scope. The pen type comes from PenManager's current session
 * when the body runs, not when the reading arrived. The result goes to onPenStatusChanged in one
 * of two forms: the raw level with false, or the fixed value 256 with true.
 */
package app.ble2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welrora.drameren.model.PenInfo;

import app.pen.control.BasePenController;

import kotlin.jvm.functions.Function2;
import pen.listener.PenConnectionListener;

import pen.PenModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onBatteryLevelChanged$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BatteryLevelTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Battery level as received by the pen callback; create copies it into each fresh instance.
    public final int level;
    public final PenManager manager;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so it runs straight to the end in this one call.
        kotlin.ResultKt.throwOnFailure(obj);
        PenManager penManager = manager;
        BasePenController session = penManager.penSession;
        PenInfo penInfo;
        // Null when there is no session or the session has no pen info, which sends the reading
        // down the plain branch below.
        PenModel penType = (session == null || (penInfo = session.penInfo) == null) ? null
                           : penInfo.getPenType();

        // AF pens report a level above 100 while charging
        if (penType == PenModel.PEN_AF && level > 100) {
            // Example: an AF pen reporting 105 sends (256, true) to the listener, if one is set.
            PenConnectionListener listener = penManager.connectionListener;
            if (listener != null) {
                listener.onPenStatusChanged(256, true);
            }
        } else {
            // Any other case, such as an AF pen at 80 or another pen type at 120, passes the level
            // unchanged with false; a null listener drops it.
            PenConnectionListener listener = penManager.connectionListener;
            if (listener != null) {
                listener.onPenStatusChanged(level, false);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BatteryLevelTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new BatteryLevelTask(this.manager, this.level, (kotlin.coroutines.Continuation) completion));
    }

    public BatteryLevelTask(PenManager manager, int level, kotlin.coroutines.Continuation<? super BatteryLevelTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
        this.level = level;
    }
}
