/*
 * A coroutine body that checks whether the app database holds any saved pens. If it does, it
 * launches PenScanStopCoroutine on a fresh MainScope. create makes a new instance bound to the
 * activity and to the given scope. invoke builds one through create and runs its invokeSuspend
 * directly with Unit. The body has no suspension point, so it finishes in a single call and then
 * cancels the scope it was given.
 */
package ui.main;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.room.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(c =
                          "com.welrora.xzwy.mvvm.normal.activity.MainActivity$drameRenAutoScan$1",
                          f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class DrameRenAutoScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before invokeSuspend reads it. It stays null on an instance made by the
    // constructor alone.
    public Object scope;
    public final MainActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DrameRenAutoScanCoroutine) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object suspended) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(suspended);
        // The check below runs a database query on whatever thread runs this body. An empty pen
        // list skips the launch but still reaches the cancel.
        CoroutineScope scope = (CoroutineScope) this.scope;
        // Only start when pens were saved before.
        if (!AppDatabase.Companion.getInstance(this.activity).penDao().getAllPenList().isEmpty()) {
            // The job runs in its own MainScope rather than as a child of this scope, so the
            // cancel below does not stop it.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PenScanStopCoroutine(null));
        }
        // Cancels the scope passed to create. Anything else running in that scope is cancelled
        // too.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
    public DrameRenAutoScanCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation<? super DrameRenAutoScanCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = mainActivity;
    }
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> continuation) {
        DrameRenAutoScanCoroutine coroutine = new DrameRenAutoScanCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
        coroutine.scope = scope;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
