/*
 * Saves a list of entries as one JSON array in a file, on whatever dispatcher it is launched on
 * (OfflineFileUtils uses IO). With $append set, it first reads and parses the file, puts the
 * stored entries ahead of $data, and rewrites the whole file. It then launches
 * SaveSuccessCoroutine with the merged list, or SaveFailureCoroutine, on the main dispatcher, so
 * $onComplete runs on the main thread. The scope field is filled in by create and is the scope
 * those result coroutines are launched in.
 */
package app.offline;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.welrora.drameren.utils.OfflineFileUtils$saveOfflineData$1", f = "OfflineFileUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveOfflineDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create; invokeSuspend casts it to CoroutineScope to launch the result
    // coroutines.
    public Object scope;
    public final boolean $append;
    // Element type handed to ListTypeToken, so Gson parses the stored array into entries of that
    // type.
    public final Class<Object> $clazz;
    public final List<Object> $data;
    public final File $file;
    public final Function1<Integer, Unit> $onComplete;

    public SaveOfflineDataCoroutine(boolean append, File file, Class<Object> clazz, List<Object> data, Function1<? super Integer, Unit> onComplete, Continuation<? super SaveOfflineDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$append = append;
        this.$file = file;
        this.$clazz = clazz;
        this.$data = data;
        this.$onComplete = (Function1<Integer, Unit>) onComplete;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SaveOfflineDataCoroutine saveOfflineDataCoroutine = new SaveOfflineDataCoroutine(this.$append, this.$file, this.$clazz, this.$data, this.$onComplete, (Continuation) continuation);
        // Keeps the scope the coroutine was started in; without it the result launches below would
        // have no scope.
        saveOfflineDataCoroutine.scope = value;
        return (Continuation) saveOfflineDataCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveOfflineDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope $this$launch = (CoroutineScope) this.scope;
        // Stored entries come first, then $data; for example, 3 stored dots plus 2 new ones give a
        // list of 5 in that order.
        List mergedList = new ArrayList();
        // When appending, the entries already stored in the file are loaded first
        if (this.$append) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                File file = this.$file;
                String str;
                // Lines are joined without their line breaks, which JSON treats as whitespace, so
                // parsing is unaffected.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                Ref.ObjectRef<String> lineText = new Ref.ObjectRef<>();
                while (true) {
                    str = bufferedReader.readLine();
                    lineText.element = str;
                    if (str == null) {
                        break;
                    }
                    stringBuilder.append(str);
                }
                bufferedReader.close();
                // An empty file adds no stored entries and is not handed to Gson.
                if (stringBuilder.length() > 0) {
                    Gson gson = GsonHolder.gson;
                    String stringBuilder2 = stringBuilder.toString();
                    Class<Object> clazz = this.$clazz;
                    List oldList = (List) gson.fromJson(stringBuilder2, new GsonHolder.ListTypeToken(clazz));
                    // Gson can return null for input that holds no value, so only a non-null list
                    // is merged.
                    if (oldList != null) {
                        mergedList.addAll(oldList);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A missing or unparsable file is only logged; the write below still runs and
                // leaves the file holding just $data.
                e.printStackTrace();
                // A stored file that could not be read is kept as it is, and the save reports 0.
                if (e instanceof IOException && this.$file.exists()) {
                    BuildersKt.launch($this$launch, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SaveFailureCoroutine(this.$onComplete, (Continuation) null));
                    return Unit.INSTANCE;
                }
            }
        }
        mergedList.addAll(this.$data);
        try {
            // Opening without append truncates the file, so its content becomes the full merged
            // list, not just the new entries.
            FileOutputStream fos = new FileOutputStream(this.$file);
            Gson gson2 = GsonHolder.gson;
            String json = gson2.toJson(mergedList);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            try {
                fos.write(bytes);
            } finally {
                // The stream is closed even when write throws; that exception then reaches the
                // catch below and the save reports 0.
                fos.close();
            }
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
            CoroutineScope coroutineScope = $this$launch;
            // The success coroutine gets the merged list, so the callback can report the file's
            // total entry count.
            BuildersKt.launch(coroutineScope, coroutineDispatcher, CoroutineStart.DEFAULT, new SaveSuccessCoroutine(this.$onComplete, mergedList, (Continuation) null));
        } catch (Exception e2) {
            e2.printStackTrace();
            CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getMain();
            CoroutineScope coroutineScope2 = $this$launch;
            BuildersKt.launch(coroutineScope2, coroutineDispatcher2, CoroutineStart.DEFAULT, new SaveFailureCoroutine(this.$onComplete, (Continuation) null));
        }
        return Unit.INSTANCE;
    }
}
