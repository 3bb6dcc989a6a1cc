/*
 * Receives the standard stroke list and draws the reference bitmap into the standard stroke view.
 * It then asks the owning dialog to load strokes through a StrokeSyncTask that holds this list.
 * Any exception inside is swallowed, so a failure while drawing skips the load call entirely.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import databinding.DialogWritePlaybackBinding;

public final class StrokeBitmapAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DialogWritePlaybackBinding binding;
    public final Bitmap bitmap;
    public final WritePlaybackDialog2 owner;

    public StrokeBitmapAction(DialogWritePlaybackBinding binding, Bitmap bitmap, WritePlaybackDialog2 owner) {
        super(1);
        this.binding = binding;
        this.bitmap = bitmap;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        List standardStrokeList = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(standardStrokeList, "standardStrokeList");

        try {
            if (!standardStrokeList.isEmpty()) {
                PenStroke firstStroke = (PenStroke) standardStrokeList.get(0);
                // The first stroke's start and end coordinates serve as the left, top, right and
                // bottom of the area the bitmap is scaled to.
                RectF bounds = new RectF(firstStroke.getStartX(), firstStroke.getStartY(), firstStroke.getEndX(), firstStroke.getEndY());
                this.binding.standardStrokeView.loadScaledBitmap(this.bitmap, this.owner.bookPaper, bounds);
            }

            WritePlaybackDialog2 owner = this.owner;
            owner.loadStrokes(new StrokeSyncTask(owner, standardStrokeList));
        } catch (Exception ignored) {
        }

        return kotlin.Unit.INSTANCE;
    }
}
