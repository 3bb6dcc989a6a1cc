/*
 * Coroutine body that hands the absolute path of a saved stroke file to a string callback. invoke
 * builds a fresh copy through create with the given continuation and runs its body at once.
 * invokeSuspend has no suspension point, so each run calls the callback once and returns Unit.
 * SaveStrokesToFile launches it on the main dispatcher after writing the file, so the callback
 * runs there.
 */
package app.standard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.welrora.xzwy.mvvm.standard.StandardUtils$saveStandardStrokeToFile$1$2",
        f = "StandardUtils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveStrokesCallback extends SuspendLambda
        implements Function2<Object, Object, Object> {

    // Receives the path; create carries it into every copy, so each run calls the same function.
    public final Function1<String, Unit> callback;
    public final File file;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveStrokesCallback) (Object) create(
                (CoroutineScope) coroutineScope,
                (Continuation<? super Unit>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before the callback is reached.
        ResultKt.throwOnFailure($result);
        Function1<String, Unit> function1 = callback;
        String absolutePath = file.getAbsolutePath();

        // Fails fast if getAbsolutePath returned null, so the callback is never given null.
        Intrinsics.checkNotNullExpressionValue(
                absolutePath,
                "strokeFile.absolutePath"
        );

        function1.invoke(absolutePath);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(
            Object coroutineScope,
            Continuation<?> continuation
    ) {
        // Builds a new instance with the captured callback and file, bound to the new
        // continuation; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new SaveStrokesCallback(
                callback,
                file,
                (Continuation<? super SaveStrokesCallback>) continuation
        );
    }

    public SaveStrokesCallback(
            Function1<? super String, Unit> callback,
            File file,
            Continuation<? super SaveStrokesCallback> continuation
    ) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, (Continuation<Object>) continuation);
        this.callback = (Function1<String, Unit>) callback;
        this.file = file;
    }
}
