/*
 * Coroutine body that hands a loaded stroke list to a callback. StrokeFileLoader launches it on
 * the main dispatcher once parsing ends, so the callback runs on the main thread. It never
 * suspends: invokeSuspend finishes in one pass and returns Unit.
 */
package app.competition.coroutines;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity$getStrokeFromFile$1$2", f = "WriteCompetitionActivity.kt", l = {}, m = "invokeSuspend")
public final class StrokeDelivery extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null; invokeSuspend then skips delivery.
    public final Function1<List<PenStroke>, Unit> onLoaded;
    // This is the same list instance the loader filled, passed through the constructor.
    public final List<PenStroke> strokes;

    public StrokeDelivery(Function1<? super List<PenStroke>, Unit> onLoaded, List<PenStroke> list, Continuation<? super StrokeDelivery> continuation) {
        super(2, (Continuation) continuation);
        this.onLoaded = (Function1<List<PenStroke>, Unit>) (Function1) onLoaded;
        this.strokes = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuationObj) {
        // Builds a fresh instance bound to the given continuation and runs it at once; create does
        // not keep the scope argument.
        return ((StrokeDelivery) (Object) create((CoroutineScope) obj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own continuation but shares the same callback and list.
        return (Continuation<Unit>) (Continuation) new StrokeDelivery(this.onLoaded, this.strokes, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the callback can run.
        kotlin.ResultKt.throwOnFailure(obj);
        Function1<List<PenStroke>, Unit> listener = this.onLoaded;
        if (listener != null) {
            listener.invoke(this.strokes);
        }
        return Unit.INSTANCE;
    }
}
