/*
 * Prepares the playback stroke view and then starts drawing the written strokes. run() reads the
 * dialog's binding, cached bitmap, paper style and score rectangle, so all of these must be set on
 * the dialog before the runnable runs. It then either finishes at once or hands the strokes to a
 * coroutine job that also gets the completion callback.
 */
package app.playback;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.model.PenStroke;

import databinding.ScoreReviewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapDrawRunnable implements Runnable {
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;
    public final Function0<Unit> $complete;
    public final boolean $showStroke;
    public final List<PenStroke> $strokeList;
    public final long $timestamp;

    /**
     * The argument order differs from the field order: the timestamp comes first and the
     * show-stroke flag comes last, so check positions when building one.
     */
    public BitmapDrawRunnable(long j, WritePlaybackDialog writePlaybackDialog, List<PenStroke> list, List<PenStroke> list2, Function0<Unit> function0, boolean z) {
        this.this$0 = writePlaybackDialog;
        this.$writeStrokeList = list;
        this.$complete = function0;
        this.$showStroke = z;
        this.$strokeList = list2;
        this.$timestamp = j;
    }

    @Override
    public final void run() {
        WritePlaybackDialog writePlaybackDialog = this.this$0;
        ViewBinding bindingHolder = writePlaybackDialog.binding;
        // This cast throws ClassCastException unless the dialog's binding is a ScoreReviewBinding.
        ScoreReviewBinding scoreReviewBinding = (ScoreReviewBinding) bindingHolder;
        Bitmap bitmap = writePlaybackDialog.cachedBitmap;
        scoreReviewBinding.strokeView.setBitmapPaper(bitmap, writePlaybackDialog.paperStyle, writePlaybackDialog.scoreResult.getRect());
        ViewBinding bindingHolder2 = this.this$0.binding;
        ((ScoreReviewBinding) bindingHolder2).strokeView.setStrokeWidth(0.5f);
        // With no written strokes there is nothing to animate, so the completion callback runs at
        // once on the calling thread.
        if (this.$writeStrokeList.isEmpty()) {
            this.$complete.invoke();
        } else {
            kotlinx.coroutines.CoroutineScope scope;
            // The scope has its own parentless Job and an empty context, so the job runs on
            // Dispatchers.Default and is not tied to any other lifecycle. The scope itself is also
            // passed into the job.
            kotlinx.coroutines.BuildersKt.launch(scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WritePlaybackDialog.DrawWriteDotsJob(this.$writeStrokeList, this.this$0, this.$showStroke, this.$strokeList, this.$timestamp, scope, this.$complete, null));
        }
    }
}
