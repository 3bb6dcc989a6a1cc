/*
 * Writes a list of pen strokes for one rectangle to a temporary text file in the app's external
 * cache, then hands the file's absolute path to a callback on the main dispatcher.
 * SaveScoreRectStrokes is a coroutine body: invoke builds a fresh copy through create, which
 * stores the coroutine scope, and runs it at once. Its invokeSuspend does the blocking file work,
 * then launches the nested FileNotifier in the same scope so the callback runs on the main thread.
 * Failures are rethrown unchanged rather than reported to the callback.
 */
package app.workbook;

import android.content.Context;

import androidx.activity.ToastUtil;
import kotlinx.coroutines.BuildersKt;

import com.welrora.drameren.model.PenStroke;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

@DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.StrokeFileUtils$saveScoreRectTempStrokeToFile$1", f = "StrokeFileUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveScoreRectStrokes extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend reads it to launch FileNotifier, so running invokeSuspend
    // on an instance not made by create leaves it null.
    public CoroutineScope scope;
    public final Context context;
    public final int rectId;
    public final List<PenStroke> strokes;
    public final Function1<String, Unit> callback;

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call gets a new instance bound to its own scope and completion, so this template
        // instance is not changed by a run.
        return ((SaveScoreRectStrokes) (Continuation) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if the incoming result carries a failure, before any file is touched.
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = this.scope;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // getExternalCacheDir can return null when shared storage is unavailable; checkNotNull
            // then throws and the exception leaves through sneakyThrow.
            File downDir = context.getExternalCacheDir();
            Intrinsics.checkNotNull(downDir);
            String canonicalPath = downDir.getAbsolutePath();
            File folder = new File(canonicalPath, "score_rect_temp");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            String absolutePath = folder.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "folder.absolutePath");
            File txt = new File(absolutePath, rectId + ".txt");
            // Deleting and recreating the file means it holds only this call's strokes, since
            // appendText below would otherwise add to the old content.
            if (txt.exists()) {
                txt.delete();
            }

            txt.createNewFile();
            StringBuilder stringBuilder = new StringBuilder();
            Iterator iterator = strokes.iterator();
            // Each stroke is written as its toString form followed by a newline; an empty list
            // still produces an empty file whose path is reported.
            while (iterator.hasNext()) {
                PenStroke it = (PenStroke) iterator.next();
                stringBuilder.append(it + "\n");
            }

            String strokeString = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(strokeString, "stringBuilder.toString()");
            kotlin.io.FilesKt.appendText(txt, strokeString, kotlin.text.Charsets.UTF_8);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            Function1<String, Unit> onResult = callback;
            // launch returns immediately, so this body finishes before the callback runs; if the
            // scope is cancelled first, the callback may never run.
            kotlinx.coroutines.BuildersKt.launch(scope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new FileNotifier(onResult, txt, (Continuation) null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SaveScoreRectStrokes(Context context, int rectId, List<PenStroke> strokes, Function1<? super String, Unit> callback, Continuation completion) {
        super(2,completion);
        this.context = context;
        this.rectId = rectId;
        this.strokes = strokes;
        this.callback = (Function1)callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SaveScoreRectStrokes continuation = new SaveScoreRectStrokes(this.context, this.rectId, this.strokes, (Function1)this.callback, completion);
        continuation.scope = (CoroutineScope)value;
        return (Continuation)continuation;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Runs on the main dispatcher and passes the saved file's absolute path to the callback;
    // create ignores its scope argument because this body launches nothing further.
    @DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.StrokeFileUtils$saveScoreRectTempStrokeToFile$1$2", f = "StrokeFileUtils.kt", l = {}, m = "invokeSuspend")
    public static final class FileNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Function1<String, Unit> callback;
        public final File file;

        @Override
        public final Object invoke(Object value, Object completion) {
            return ((FileNotifier) (Continuation) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            String fileStr = file.getAbsolutePath();
            callback.invoke(fileStr);
            return Unit.INSTANCE;
        }

        public FileNotifier(Function1<? super String, Unit> callback, File file, Continuation completion) {
            super(2,completion);
            this.callback =(Function1) callback;
            this.file = file;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Continuation continuation = (Continuation) (new FileNotifier(this.callback, this.file, completion));
            return continuation;
        }
    }
}
