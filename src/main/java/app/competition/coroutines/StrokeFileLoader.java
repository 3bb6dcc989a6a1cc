/*
 * Coroutine body that reads a UTF-8 text file line by line, parses each line into a PenStroke and
 * appends each non-null result to a list the caller supplies. It then launches StrokeDelivery on
 * the main dispatcher with that list. create stores the coroutine scope in the new instance, so
 * the delivery is launched in the same scope. Reading happens on whatever dispatcher the caller
 * started this on; only the callback moves to the main thread.
 */
package app.competition.coroutines;

import com.welrora.drameren.model.PenStroke;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity$getStrokeFromFile$1", f = "WriteCompetitionActivity.kt", l = {}, m = "invokeSuspend")
public final class StrokeFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    // The list belongs to the caller; new strokes are appended, so any entries already in it stay
    // ahead of them.
    public final List<PenStroke> strokes;
    public final Function1<List<PenStroke>, Unit> onLoaded;

    public StrokeFileLoader(File file, List<PenStroke> list, Function1<? super List<PenStroke>, Unit> onLoaded, Continuation<? super StrokeFileLoader> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.strokes = list;
        this.onLoaded = (Function1<List<PenStroke>, Unit>) (Function1) onLoaded;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuationObj) {
        return ((StrokeFileLoader) (Object) create((CoroutineScope) obj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        StrokeFileLoader strokeFileLoader = new StrokeFileLoader(this.file, this.strokes, this.onLoaded, (Continuation) continuation);
        // invokeSuspend reads the scope from this field, so an instance must come from create
        // before it is resumed.
        strokeFileLoader.scope = obj;
        return (Continuation<Unit>) (Continuation) strokeFileLoader;
    }

    // Set only by create; holds the CoroutineScope passed to invoke.
    public Object scope;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(this.file), charset);
            // readLines loads every line into a list before the loop starts, so the whole file is
            // held in memory at once. An empty file adds no strokes but still triggers delivery.
            Iterator it = kotlin.io.TextStreamsKt.readLines(((Object) inputStreamReader) instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192)).iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                List<PenStroke> list = this.strokes;
                if (!hasNext) {
                    // Hands the parsed strokes over to the main dispatcher.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StrokeDelivery(this.onLoaded, list, null));
                    return Unit.INSTANCE;
                }
                String line = (String) it.next();
                PenStroke fromJson = PenStroke.Companion.fromJson(line);
                // Lines for which fromJson returns null are dropped without error. For example,
                // ten lines with one null result add nine strokes.
                if (fromJson != null) {
                    list.add(fromJson);
                }
            }
        } catch (Throwable th) {
            // Any exception, such as a missing file or a read error, leaves the coroutine
            // unchanged. No delivery is launched, because the launch happens only after the last
            // line.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type only lets the call site write "throw".
        throw (T) thrown;
    }
}
