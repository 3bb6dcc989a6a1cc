/*
 * Reports a completed offline save by calling the completion callback with the size of the list
 * that was written; SaveOfflineDataCoroutine launches it on the main dispatcher after the file
 * write succeeds.
 */
package app.offline;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.drameren.utils.OfflineFileUtils$saveOfflineData$1$3", f = "OfflineFileUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The whole list written to the file, stored entries plus new ones, so with 3 stored and 2 new
    // the callback gets 5.
    public final List<Object> $mergedList;
    public final Function1<Integer, Unit> $onComplete;

    public SaveSuccessCoroutine(Function1<? super Integer, Unit> function1, List<Object> list, Continuation<? super SaveSuccessCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onComplete = (Function1<Integer, Unit>) function1;
        this.$mergedList = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Fresh instance with the same callback and list; the scope argument is dropped.
        return (Continuation) new SaveSuccessCoroutine(this.$onComplete, this.$mergedList, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSuccessCoroutine) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here and the callback is skipped.
        kotlin.ResultKt.throwOnFailure(result);
        // Reports how many entries the file now holds
        this.$onComplete.invoke(new Integer(this.$mergedList.size()));
        return Unit.INSTANCE;
    }
}
