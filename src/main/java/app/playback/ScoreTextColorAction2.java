/*
 * Step that recolours tvScoreType2 on the review layout with the captured colour and then calls
 * playZ109Sound from position 0, passing a ScoreStructureAction2 built from the same dialog and
 * strokes as its last argument. ScoreStructureAction2 in turn calls playZ110Sound with a
 * ScoreStructureAction.
 */
package app.playback;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ScoreTextColorAction2 extends Lambda implements Function0 {
    public final List<PenStroke> $writeStrokeList;
    public final WritePlaybackDialog $this_runCatching;
    public final int $selectedColor;

    public ScoreTextColorAction2(WritePlaybackDialog scoreReviewDialog, int n, List<PenStroke> list) {
        super(0);
        this.$this_runCatching = scoreReviewDialog;
        this.$selectedColor = n;
        this.$writeStrokeList = list;
    }

    @Override
    public final Object invoke() {
        WritePlaybackDialog scoreReviewDialog = this.$this_runCatching;
        androidx.viewbinding.ViewBinding binding = scoreReviewDialog.binding;
        // A null binding throws here, so the dialog's views must still exist when this callback
        // runs.
        Intrinsics.checkNotNull(binding);
        ((ScoreReviewBinding) binding).tvScoreType2.setTextColor(this.$selectedColor);
        List<PenStroke> list = this.$writeStrokeList;
        WritePlaybackDialog.playZ109Sound(0, scoreReviewDialog, list, new ScoreStructureAction2(scoreReviewDialog, list));
        return Unit.INSTANCE;
    }
}
