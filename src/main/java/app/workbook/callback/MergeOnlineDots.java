/*
 * Coroutine body that merges the lines of a given dot file into the pen cache's stroke file, then
 * signals completion on the main dispatcher. Lines from the given file are read as UTF-8 and
 * stripped of duplicates in first-seen order. They are then combined with the cache file's own
 * lines and deduplicated again before the cache file is rewritten. When the cache model or its
 * stroke file is null, no file is written, but the onMerged callback is still scheduled. Any I/O
 * failure is rethrown from invokeSuspend, and the callback is then not launched.
 */
package app.workbook.callback;

import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.activity.WriteActivity$mergeOnlineDots$1", f = "WriteActivity.kt", l = {}, m = "invokeSuspend")
public final class MergeOnlineDots extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receiver scope handed to create; invokeSuspend launches the completion coroutine in it, so
    // it must be set before the body runs.
    public Object scope;

    public final Function0<Unit> onMerged;

    public final File file;

    public MergeOnlineDots(File file, Function0<Unit> function0, Continuation<? super MergeOnlineDots> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.onMerged = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance carrying the same file and callback, so the scope is
        // never shared between runs.
        MergeOnlineDots dotsVar = new MergeOnlineDots(this.file, this.onMerged, (Continuation) continuation);
        dotsVar.scope = obj;
        return (Continuation<Unit>) (Continuation) dotsVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeOnlineDots) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(new FileInputStream(this.file), charset);
            List lines = kotlin.io.TextStreamsKt.readLines((Object) reader instanceof BufferedReader ? (BufferedReader) (Object) reader
                    : new BufferedReader(reader, 8192));
            // A LinkedHashSet keeps the first occurrence of each line in file order, so lines a,
            // b, a become a, b.
            List uniqueLines = kotlin.collections.CollectionsKt.toList(new LinkedHashSet<>(lines));
            ArrayList arrayList = new ArrayList<>();
            arrayList.addAll(uniqueLines);
            StringBuilder strbSb = new StringBuilder();
            PelveRioModel pelveRio = PenCacheManager.instance.cacheData;
            File cacheFile;
            if (pelveRio != null) {
                cacheFile = pelveRio.strokeFile;
            } else {
                cacheFile = null;
            }
            if (cacheFile != null) {
                if (!cacheFile.exists()) {
                    // Creating an empty cache file first lets the read below return no lines
                    // instead of failing on a missing file.
                    cacheFile.createNewFile();
                }
                // Append the cached lines, drop duplicates and write the result back to the cache file
                InputStreamReader cacheReader = new InputStreamReader(new FileInputStream(cacheFile), charset);
                List cacheLines = kotlin.io.TextStreamsKt.readLines((Object) cacheReader instanceof BufferedReader
                        ? (BufferedReader) (Object) cacheReader : new BufferedReader(cacheReader, 8192));
                Collection collection = kotlin.collections.CollectionsKt.toList(new LinkedHashSet<>(cacheLines));
                if (!collection.isEmpty()) {
                    arrayList.addAll(collection);
                }
                // Given-file lines come before cache lines, so file lines a, b and cache lines b,
                // c give the merged list a, b, b, c, which is reduced to a, b, c and written as
                // three lines, each ending with a newline.
                Iterator iterator = kotlin.collections.CollectionsKt.toList(new LinkedHashSet<>(arrayList)).iterator();
                while (iterator.hasNext()) {
                    strbSb.append((String) iterator.next() + "\n");
                }
                String string = strbSb.toString();
                // writeText replaces the whole content of the cache file instead of appending to
                // it.
                kotlin.io.FilesKt.writeText(cacheFile, string, kotlin.text.Charsets.UTF_8);
            }
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Run the completion callback on the main dispatcher
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MergeOnlineDotsCompletion(this.onMerged, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions such as IOException without wrapping them,
            // so callers see the original exception.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
