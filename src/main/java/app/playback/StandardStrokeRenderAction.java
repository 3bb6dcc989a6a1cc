/*
 * Receives the list of standard strokes and prepares the standard view. When the list is not
 * empty, the first stroke's start and end coordinates form the rectangle used to load the captured
 * bitmap, scaled to the dialog's book paper, into standardStrokeView. It then calls
 * loadStandardStrokes with a StrokeMatchAction that holds the same standard list for pairing with
 * the written strokes.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.Unit;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class StandardStrokeRenderAction extends Lambda implements Function1 {
    public final Bitmap $bitmap;
    public final ScoreReviewBinding $this_with;
    public final ScoreReviewDialog this$0;

    public StandardStrokeRenderAction(ScoreReviewBinding scoreReviewBinding, Bitmap bitmap, ScoreReviewDialog scoreReviewDialog) {
        super(1);
        this.$this_with = scoreReviewBinding;
        this.$bitmap = bitmap;
        this.this$0 = scoreReviewDialog;
    }

    @Override
    public final Object invoke(Object p1) {
        List standardStrokeList = (List) p1;
        Intrinsics.checkNotNullParameter(standardStrokeList, "standardStrokeList");
        boolean notEmpty = !standardStrokeList.isEmpty();
        ScoreReviewDialog dialog = this.this$0;
        if (notEmpty) {
            PenStroke stroke = (PenStroke) standardStrokeList.get(0);
            // Only the first stroke sets the rectangle, e.g. start (10, 20) and end (110, 140)
            // give RectF(10, 20, 110, 140); the other strokes do not affect it.
            RectF rect = new RectF(stroke.getStartX(), stroke.getStartY(), stroke.getEndX(), stroke.getEndY());
            HandWriteView standardStrokeView = this.$this_with.standardStrokeView;
            BookPaper bookPaper = dialog.bookPaper;
            standardStrokeView.loadScaledBitmap(this.$bitmap, bookPaper, rect);
        }
        // This runs for an empty list as well, so the matching step is set up even when no bitmap
        // was loaded.
        ScoreReviewDialog.loadStandardStrokes(dialog, new StrokeMatchAction(dialog, standardStrokeList));
        return Unit.INSTANCE;
    }
}
