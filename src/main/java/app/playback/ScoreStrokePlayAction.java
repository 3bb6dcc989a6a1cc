/*
 * Final replay step: invoke hands all written strokes to playStrokes with zero duration, animation
 * on and a null index list, and passes a BindScoreTypes built from the same dialog and strokes as
 * the completion.
 */
package app.playback;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class ScoreStrokePlayAction extends Lambda implements Function0 {
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;

    public ScoreStrokePlayAction(WritePlaybackDialog scoreReviewDialog, List<PenStroke> list) {
        super(0);
        this.this$0 = scoreReviewDialog;
        this.$writeStrokeList = list;
    }

    @Override
    public final Object invoke() {
        List<PenStroke> list = this.$writeStrokeList;
        int type = WritePlaybackDialog.TYPE;
        WritePlaybackDialog scoreReviewDialog = this.this$0;
        scoreReviewDialog.playStrokes(list, 0L, true, null, new BindScoreTypes(scoreReviewDialog, list));
        return Unit.INSTANCE;
    }
}
