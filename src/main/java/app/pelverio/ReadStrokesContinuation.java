/*
 * Reads a stroke file on a background coroutine and hands the result to the main thread. Each line
 * is parsed with PenStroke.Companion.fromJson, and the non-null results are appended to the
 * supplied list, which keeps any strokes it already held. After the last line,
 * ReadStrokesCallbackContinuation is launched in the same scope on the main dispatcher to call
 * onRead. Any exception, such as a missing file, leaves through rethrow, and the callback is then
 * never launched.
 */
package app.pelverio;



import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$readStrokesFromFile$1", f = "PelveRioModel.kt", l = {})
public final class ReadStrokesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    // Scope set by create; the callback is launched in it.
    public Object scope;
    public final File file;
    // Caller's list, appended to in place.
    public final ArrayList<PenStroke> strokes;
    public final Function1<ArrayList<PenStroke>, kotlin.Unit> onRead;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ReadStrokesContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        try {
            final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(completedSync);
            final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            final Charset charset = kotlin.text.Charsets.UTF_8;
            // Decoded as UTF-8, the same charset WriteStrokesContinuation appends with.
            final InputStreamReader reader = new InputStreamReader(new FileInputStream(this.file), charset);
            // One stroke as JSON per line.
            final Iterator iterator = kotlin.io.TextStreamsKt.readLines(new BufferedReader(reader, 8192)).iterator();
            while (iterator.hasNext()) {
                final PenStroke fromJson = PenStroke.Companion.fromJson((String) iterator.next());
                // Lines that fromJson returns null for are skipped, so they do not stop the read.
                if (fromJson != null) {
                    this.strokes.add(fromJson);
                }
            }
            final kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Launched only after the whole file has been read, so onRead sees the complete list.
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReadStrokesCallbackContinuation(this.onRead, this.strokes, null));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ReadStrokesContinuation(final File file, final ArrayList<PenStroke> strokes, final Function1<? super ArrayList<PenStroke>, kotlin.Unit> onRead, final kotlin.coroutines.Continuation<? super ReadStrokesContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.file = file;
        this.strokes = strokes;
        this.onRead = (Function1<ArrayList<PenStroke>, kotlin.Unit>) (Function1) onRead;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        // Copies the fields and records the scope that invokeSuspend launches into.
        final ReadStrokesContinuation continuation2 = new ReadStrokesContinuation(this.file, this.strokes, this.onRead, (kotlin.coroutines.Continuation) continuation);
        continuation2.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation2;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked IO exceptions leave invokeSuspend without a throws
        // clause.
        throw (T) thrown;
    }
}
