/*
 * Starts stroke highlighting in WritePlaybackDialog2. For a non-empty stroke list, it loads the
 * grid bitmap into standardStrokeView, scaled around the first stroke's bounds, and then launches
 * StrokeHighlightTask on a new coroutine scope. For an empty list, it calls onComplete at once.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;

import java.util.List;

import databinding.DialogWritePlaybackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StrokeHighlightRunnable implements Runnable {
    public final List<PenStroke> $standardStrokeList;
    public final WritePlaybackDialog2 $controller;
    public final Function0<Unit> $onComplete;
    public final long $delayMillis;

    public StrokeHighlightRunnable(WritePlaybackDialog2 writePlaybackDialog2, List<PenStroke> list, Function0<Unit> strokeFlagAction) {
        this.$standardStrokeList = list;
        this.$controller = writePlaybackDialog2;
        this.$onComplete = strokeFlagAction;
        // The delay is fixed at 30 ms and handed to StrokeHighlightTask.
        this.$delayMillis = 30L;
    }

    @Override
    public void run() {
        long j = this.$delayMillis;
        List<PenStroke> list = this.$standardStrokeList;
        WritePlaybackDialog2 writePlaybackDialog2 = this.$controller;
        Function0<Unit> function0 = this.$onComplete;
        if (list.isEmpty()) {
            function0.invoke();
        } else {
            PenStroke penStroke = list.get(0);
            // The rectangle takes the first stroke's start and end points as left, top, right and
            // bottom. A stroke drawn right-to-left or upward therefore gives left > right or top >
            // bottom.
            RectF rectF = new RectF(penStroke.getStartX(), penStroke.getStartY(), penStroke.getEndX(), penStroke.getEndY());
            DialogWritePlaybackBinding dialogWritePlaybackBinding = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
            Intrinsics.checkNotNull(dialogWritePlaybackBinding);
            Bitmap bitmap = writePlaybackDialog2.gridBitmap;
            // dismiss recycles gridBitmap and sets it to null; nothing is drawn then.
            if (bitmap == null) {
                // Returning here skips both the task launch and onComplete.
                return;
            }
            BookPaper bookPaper = writePlaybackDialog2.bookPaper;
            dialogWritePlaybackBinding.standardStrokeView.loadScaledBitmap(bitmap, bookPaper, rectF);
            // The strokes are replayed on a coroutine
            kotlinx.coroutines.CoroutineScope scope;
            // The scope holds only a fresh Job, so with EmptyCoroutineContext the task runs on
            // Dispatchers.Default rather than the main thread; the scope itself is also passed to
            // the task.
            kotlinx.coroutines.BuildersKt.launch(scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StrokeHighlightTask(list, writePlaybackDialog2, j, scope, function0, null));
        }
    }
}
