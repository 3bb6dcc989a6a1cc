/*
 * Main-thread step of the merge: MergeOnlineDots launches it with the onMerged callback, and it
 * runs that callback once and then cancels the coroutine scope it was started in. create copies
 * the callback into a new instance and stores the scope, and invoke calls create and then runs the
 * body directly.
 */
package app.workbook.callback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.activity.WriteActivity$mergeOnlineDots$1$2", f = "WriteActivity.kt", l = {}, m = "invokeSuspend")
public final class MergeOnlineDotsCompletion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> callback;
    // Set by create; this is the scope that is cancelled after the callback returns.
    public Object scope;

    public MergeOnlineDotsCompletion(Function0<Unit> function0, Continuation<? super MergeOnlineDotsCompletion> continuation) {
        super(2, (Continuation) continuation);
        this.callback = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MergeOnlineDotsCompletion completion = new MergeOnlineDotsCompletion(this.callback, (Continuation) continuation);
        completion.scope = obj;
        return (Continuation<Unit>) (Continuation) completion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeOnlineDotsCompletion) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        this.callback.invoke();
        // Reached only if the callback returns normally; an exception from the callback propagates
        // and skips the cancel.
        kotlinx.coroutines.CoroutineScopeKt.cancel(coroutineScope, null);
        return Unit.INSTANCE;
    }
}
