/*
 * Main-thread follow-up that LoadBitmapsContinuation launches once every png has been processed:
 * it passes the model to onLoadedListener, the listener set through setStrokeListener.
 */
package app.pelverio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$getPenStrokeBitmap$1$4", f = "PelveRioModel.kt", l = {})
public final class NotifyLoadedContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final PelveRioModel model;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((NotifyLoadedContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(completedSync);
        // The listener is read when the coroutine runs, not when it was created, so a listener set
        // while the bitmaps were still loading is still called; null skips the call.
        final Function1 onLoadedListener = this.model.onLoadedListener;
        if (onLoadedListener != null) {
            onLoadedListener.invoke(this.model);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Arity 2 matches the scope-and-continuation shape of invoke; LoadBitmapsContinuation passes a
    // null continuation.
    public NotifyLoadedContinuation(final PelveRioModel model, final kotlin.coroutines.Continuation<? super NotifyLoadedContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = model;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        // Keeps only the model; the scope value is dropped because the body launches nothing.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NotifyLoadedContinuation(this.model, (kotlin.coroutines.Continuation) continuation);
    }
}
