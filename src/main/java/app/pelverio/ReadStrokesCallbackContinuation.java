/*
 * Main-thread step, launched by ReadStrokesContinuation, that passes the strokes read from the
 * stroke file to the caller's onRead callback.
 */
package app.pelverio;

import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$readStrokesFromFile$1$2", f = "PelveRioModel.kt", l = {})
public final class ReadStrokesCallbackContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    // Caller's callback; when it is null, the whole step does nothing.
    public final Function1<ArrayList<PenStroke>, kotlin.Unit> onRead;
    // The same list instance the reader filled, not a copy, so changes made in onRead are seen by
    // anyone else holding it.
    public final ArrayList<PenStroke> strokes;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ReadStrokesCallbackContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(completedSync);
        final Function1<ArrayList<PenStroke>, kotlin.Unit> onRead = this.onRead;
        if (onRead != null) {
            onRead.invoke(this.strokes);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ReadStrokesCallbackContinuation(final Function1<? super ArrayList<PenStroke>, kotlin.Unit> onRead, final ArrayList<PenStroke> list, final kotlin.coroutines.Continuation<? super ReadStrokesCallbackContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        // The cast only changes the wildcard type so the field can be invoked with an ArrayList;
        // the reader passes a null continuation.
        this.onRead = (Function1<ArrayList<PenStroke>, kotlin.Unit>) (Function1) onRead;
        this.strokes = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        // The scope value is ignored because the body launches nothing further.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReadStrokesCallbackContinuation(this.onRead, this.strokes, (kotlin.coroutines.Continuation) continuation);
    }
}
