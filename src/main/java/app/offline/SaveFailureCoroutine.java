/*
 * Reports a failed offline save by passing 0 to the completion callback; SaveOfflineDataCoroutine
 * launches it on the main dispatcher when the write throws or when an existing file cannot be
 * read.
 */
package app.offline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.drameren.utils.OfflineFileUtils$saveOfflineData$1$4", f = "OfflineFileUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<Integer, Unit> $onComplete;

    public SaveFailureCoroutine(Function1<? super Integer, Unit> function1, Continuation<? super SaveFailureCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onComplete = (Function1<Integer, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Makes a fresh instance that holds the same callback; the scope argument is not needed
        // here and is dropped.
        return (Continuation) new SaveFailureCoroutine(this.$onComplete, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for this scope and continuation, then runs its body at once with
        // Unit as the resume value.
        return ((SaveFailureCoroutine) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, so the callback is not called in that case.
        kotlin.ResultKt.throwOnFailure(result);
        this.$onComplete.invoke(new Integer(0));
        return Unit.INSTANCE;
    }
}
