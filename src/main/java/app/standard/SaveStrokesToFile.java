/*
 * Coroutine body that writes a list of pen strokes, one per line, to a text file in a folder under
 * the external cache directory. It then empties the list and launches SaveStrokesCallback with
 * that file on the main dispatcher. create copies the captured arguments and records the scope it
 * is given. invokeSuspend casts that scope to launch the follow-up, so the body must run on an
 * instance made by create, as invoke does. Any exception, including a checked IOException, leaves
 * the body unwrapped.
 */
package app.standard;

import android.content.Context;

import androidx.activity.ToastUtil;
import kotlinx.coroutines.BuildersKt;

import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.welrora.xzwy.mvvm.standard.StandardUtils$saveStandardStrokeToFile$1",
        f = "StandardUtils.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveStrokesToFile extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set only by create and read by invokeSuspend as the scope that launches the callback.
    public Object scope;

    public final Context context;
    public final String fileName;
    // The same list object the caller passed in; create hands it on as it is, and invokeSuspend
    // clears it after writing.
    public final List<PenStroke> strokes;
    public final Function1<String, Unit> callback;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke runs the body on a new instance that carries the given scope.
        return ((SaveStrokesToFile) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // createNewFile may throw IOException; it is rethrown unchecked
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure($result);
            CoroutineScope scope = (CoroutineScope) this.scope;

            // If the external cache directory is null, getAbsolutePath throws here and the
            // coroutine fails.
            File dir = new File(
                    context.getExternalCacheDir().getAbsolutePath(),
                    "standard"
            );

            // mkdirs also creates missing parent folders; if it fails, createNewFile below throws.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // For example, fileName "a" gives "a.txt" inside the standard folder.
            String targetFileName = kotlin.text.StringsKt.append(
                    new StringBuilder(),
                    fileName,
                    ".txt"
            ).toString();

            File writeFile = new File(dir, targetFileName);
            // Removing an older file of the same name and recreating it leaves an empty file for
            // the write below.
            if (writeFile.exists()) {
                writeFile.delete();
            }

            writeFile.createNewFile();

            StringBuilder sb = new StringBuilder();
            // Each stroke adds its toString and a newline, so two strokes give two lines ending in
            // a newline, and an empty list gives an empty string.
            for (PenStroke ps : strokes) {
                sb.append(ps + "\n");
            }

            String virtualValue = sb.toString();
            Intrinsics.checkNotNullExpressionValue(
                    virtualValue,
                    "stringBuilder.toString()"
            );

            ToastUtil.writeText(writeFile, virtualValue);

            // This empties the caller's own list, and it happens only after writeText returns, so
            // a failed write leaves the strokes in place.
            strokes.clear();

            CoroutineDispatcher defaultScheduler = Dispatchers.getIO();
            // The callback runs on the main dispatcher as a child of this scope; this body returns
            // without waiting for it.
            BuildersKt.launch(
                    scope,
                    Dispatchers.getMain(),
                    CoroutineStart.DEFAULT,
                    new SaveStrokesCallback(callback, writeFile, null)
            );

            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable unchanged, so callers see the real
            // IOException rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Continuation<Unit> create(
            Object coroutineScope,
            Continuation<?> continuation
    ) {
        SaveStrokesToFile copy = new SaveStrokesToFile(
                context,
                fileName,
                strokes,
                callback,
                (Continuation<? super SaveStrokesToFile>) continuation
        );

        // The scope is stored on the new copy, which invokeSuspend later reads.
        copy.scope = coroutineScope;
        return (Continuation<Unit>) (Continuation) copy;
    }

    public SaveStrokesToFile(
            Context context,
            String fileName,
            List<PenStroke> strokes,
            Function1<? super String, Unit> callback,
            Continuation<? super SaveStrokesToFile> continuation
    ) {
        super(2, (Continuation<Object>) continuation);
        this.context = context;
        this.fileName = fileName;
        this.strokes = strokes;
        this.callback = (Function1<String, Unit>) callback;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
