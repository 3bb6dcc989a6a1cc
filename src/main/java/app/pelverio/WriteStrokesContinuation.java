/*
 * Background half of PelveRioModel.writeStrokes: it appends the strokes to the note's stroke file,
 * saves the page-0 bitmap and queues the caller's callback on the main thread. Each stroke becomes
 * one line from its toString. ReadStrokesContinuation reads each line back with
 * PenStroke.Companion.fromJson, so a stroke survives the round trip only if that parser accepts
 * what toString writes.
 */
package app.pelverio;




import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
@kotlin.coroutines.jvm.internal.DebugMetadata(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$writeStrokeToFile$1", f = "PelveRioModel.kt", l = {})
public final class WriteStrokesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    // The caller's list, cleared after writing.
    public final List<PenStroke> strokes;
    public final PelveRioModel model;
    public final boolean notifyBitmap;
    public final boolean notifyStrokes;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((WriteStrokesContinuation) (Object) this.create((CoroutineScope) receiver, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
          final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
          kotlin.ResultKt.throwOnFailure(completedSync);
          final StringBuilder sb = new StringBuilder();
          final Iterator<PenStroke> iterator = this.strokes.iterator();
          while (iterator.hasNext()) {
              // One line per stroke, built in memory so the file is appended in a single call.
              sb.append(iterator.next() + "\n");
          }
          // Appends, so earlier writes are kept; clearAll(true) is what empties the file.
          kotlin.io.FilesKt.appendText(this.model.strokeFile, sb.toString(), kotlin.text.Charsets.UTF_8);
          this.strokes.clear();
          // afterWrite true makes saveBitmap run notifyChanged even when there is no page-0
          // bitmap. onComplete is passed as null so that it runs once, from
          // WriteCompleteContinuation, and not on this thread.
          this.model.saveBitmap(this.notifyBitmap, true, this.notifyStrokes, null);
          final kotlin.Unit unit = kotlin.Unit.INSTANCE;
          // A new MainScope queues onComplete on the main thread after the file and the bitmap are
          // saved; if the append or the save throws, it is never launched.
          kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WriteCompleteContinuation(this.onComplete, null));
          return kotlin.Unit.INSTANCE;
      }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new WriteStrokesContinuation(this.strokes, this.model, this.notifyBitmap, this.notifyStrokes, this.onComplete, (kotlin.coroutines.Continuation) continuation);
    }

    public WriteStrokesContinuation(final List<PenStroke> strokes, final PelveRioModel model, final boolean notifyBitmap, final boolean notifyStrokes, final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete, final kotlin.coroutines.Continuation<? super WriteStrokesContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.strokes = strokes;
        this.model = model;
        this.notifyBitmap = notifyBitmap;
        this.notifyStrokes = notifyStrokes;
        this.onComplete = onComplete;
    }
}
