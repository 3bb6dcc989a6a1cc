/*
 * A coroutine body that asks PenManager to reconnect and then cancels the scope it ran in.
 * DrameRenAutoScanCoroutine launches it on MainScope when saved pens exist. create binds a new
 * instance to a scope, and invoke runs that instance straight through invokeSuspend with Unit. The
 * body has no suspension point, so it finishes in a single call.
 */
package ui.main;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ble2.PenManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(c =
        "com.welrora.xzwy.mvvm.normal.activity.MainActivity$drameRenAutoScan$1$1",
                  f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PenScanStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PenScanStopCoroutine) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object suspended) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failure result. Otherwise the body runs once from
        // the start.
        kotlin.ResultKt.throwOnFailure(suspended);
        CoroutineScope scope = (CoroutineScope) this.scope;
        PenManager.INSTANCE.reconnect();
        // When started by launch, this scope is the launched coroutine itself. Cancelling it ends
        // only that job and its children, and MainScope stays active.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
    public PenScanStopCoroutine(kotlin.coroutines.Continuation<? super PenScanStopCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
    }
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> continuation) {
        PenScanStopCoroutine coroutine = new PenScanStopCoroutine((kotlin.coroutines.Continuation) continuation);
        coroutine.scope = scope;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
