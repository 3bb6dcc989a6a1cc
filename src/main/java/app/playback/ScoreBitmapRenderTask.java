/*
 * Runnable that redraws the score's background and then plays the written strokes. run loads the
 * host's grid bitmap into strokeView, scaled to the book paper and to the rectangle from the score
 * result, then either completes at once or launches a DrawStrokesTask coroutine that receives the
 * strokes, the animate flag, the delay list, the duration, its own scope and the completion.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.RectF;

import databinding.DialogWritePlaybackBinding;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class ScoreBitmapRenderTask implements Runnable {
    public final WritePlaybackDialog host;
    public final List writeStrokeList;
    public final Function0 onComplete;
    public final boolean animate;
    public final List delayList;
    public final long duration;

    public ScoreBitmapRenderTask(
        final long duration,
        final WritePlaybackDialog host,
        final List writeStrokeList,
        final List delayList,
        final Function0 onComplete,
        final boolean animate
    ) {
        this.host = host;
        this.writeStrokeList = writeStrokeList;
        this.onComplete = onComplete;
        this.animate = animate;
        this.delayList = delayList;
        this.duration = duration;
    }

    @Override
    public final void run() {
        boolean animate = this.animate;
        List delayList = this.delayList;
        long duration = this.duration;
        WritePlaybackDialog host = this.host;

        Intrinsics.checkNotNullParameter(host, "this$0");
        List writeStrokeList = this.writeStrokeList;
        Intrinsics.checkNotNullParameter(writeStrokeList, "$writeStrokeList");
        Function0 onComplete = this.onComplete;
        Intrinsics.checkNotNullParameter(onComplete, "$complete");

        // host.binding and host.gridBitmap must already be set when run executes; checkNotNull
        // throws instead of drawing with null.
        androidx.viewbinding.ViewBinding binding = host.binding;
        Intrinsics.checkNotNull(binding);
        DialogWritePlaybackBinding dialogBinding = (DialogWritePlaybackBinding) binding;

        Bitmap gridBitmap = host.gridBitmap;
        Intrinsics.checkNotNull(gridBitmap);

        RectF rect = host.scoreResult.getRect();
        // The bitmap is loaded before the empty check, so the background appears even when there
        // are no strokes to play.
        dialogBinding.strokeView.loadScaledBitmap(gridBitmap, host.bookPaper, rect);

        // With no strokes there is nothing to draw, so the completion runs straight away on the
        // calling thread.
        if (writeStrokeList.isEmpty()) {
            onComplete.invoke();
            return;
        }
        // A fresh scope holding only a new Job; launching with EmptyCoroutineContext leaves it
        // without a dispatcher, so kotlinx.coroutines runs the task on Dispatchers.Default.
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WritePlaybackDialog.DrawStrokesTask(writeStrokeList, host, animate, delayList, duration, scope, onComplete, null));
    }
}
