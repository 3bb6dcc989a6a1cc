/*
 * Step that calls playZ110Sound from position 0 with the dialog and strokes, passing a new
 * ScoreStructureAction built from the same dialog and strokes as its last argument.
 */
package app.playback;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class ScoreStructureAction2 extends Lambda implements Function0 {
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;

    public ScoreStructureAction2(WritePlaybackDialog scoreReviewDialog, List<PenStroke> list) {
        super(0);
        this.this$0 = scoreReviewDialog;
        this.$writeStrokeList = list;
    }

    @Override
    public final Object invoke() {
        WritePlaybackDialog scoreReviewDialog = this.this$0;
        List<PenStroke> list = this.$writeStrokeList;
        WritePlaybackDialog.playZ110Sound(0, scoreReviewDialog, list, new ScoreStructureAction(scoreReviewDialog, list));
        return Unit.INSTANCE;
    }
}
