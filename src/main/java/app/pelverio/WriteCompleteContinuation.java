/*
 * Last step of a stroke write: WriteStrokesContinuation launches it after the append and the
 * bitmap save, so that the caller's onComplete runs on the main thread.
 */
package app.pelverio;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$writeStrokeToFile$1$2$1", f = "PelveRioModel.kt", l = {})
public final class WriteCompleteContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((WriteCompleteContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(completedSync);
        final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete = this.onComplete;
        // A null onComplete makes this step do nothing. This is the only place the write path runs
        // onComplete, because WriteStrokesContinuation passes null to saveBitmap.
        if (onComplete != null) {
            onComplete.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    public WriteCompleteContinuation(final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete, final kotlin.coroutines.Continuation<? super WriteCompleteContinuation> continuation) {
        // WriteStrokesContinuation passes a null continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.onComplete = onComplete;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new WriteCompleteContinuation(this.onComplete, (kotlin.coroutines.Continuation) continuation);
    }
}
