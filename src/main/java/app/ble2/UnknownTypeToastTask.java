/*
 * Shows a short "type is null" toast when PenManager's onReceiveDot gets a dot with negative
 * force. It runs on the main scope, since a Toast must be shown from a looper thread. Only the
 * manager is captured. invoke makes a fresh instance through create and runs the body once without
 * suspending.
 */
package app.ble2;

import android.app.Application;
import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.drameren.PenManager$dataListener$1$onReceiveDot$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UnknownTypeToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PenManager manager;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UnknownTypeToastTask) (Object) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The application reference must be set before any negative-force dot arrives. If it is
        // null, the body throws UninitializedPropertyAccessException and the launched coroutine
        // fails.
        Reference reference = this.manager.application;
        if (reference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        } else {
            // The weak reference may have been cleared; then no toast is shown and the body still
            // completes normally.
            Application it = (Application) reference.get();
            if (it != null) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(it, "type is null", 0).show();
            }

            return Unit.INSTANCE;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new UnknownTypeToastTask(this.manager, (kotlin.coroutines.Continuation) completion));
    }

    public UnknownTypeToastTask(PenManager manager, kotlin.coroutines.Continuation<? super UnknownTypeToastTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = manager;
    }
}
