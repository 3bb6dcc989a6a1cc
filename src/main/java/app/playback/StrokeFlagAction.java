/*
 * Completion callback for drawing the standard strokes, one half of a two-flag join with
 * StrokeFlagCheckAction. It marks its own flag done and calls WritePlaybackDialog2.prepareStrokes
 * only if the other flag is already set. In this way, the callback that runs second is the one
 * that starts preparation.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StrokeFlagAction extends Lambda implements Function0 {
    public final Ref.BooleanRef $doneFlag;
    public final Ref.BooleanRef $checkFlag;
    public final WritePlaybackDialog2 this$0;
    public final List<ScoreCommentBean> $commentList;
    public final List<PenStroke> $writeStrokeList;

    public StrokeFlagAction(Ref.BooleanRef booleanRef, Ref.BooleanRef booleanRef2, WritePlaybackDialog2 writePlaybackDialog2, List<ScoreCommentBean> list, List<PenStroke> list2) {
        super(0);
        this.$doneFlag = booleanRef;
        this.$checkFlag = booleanRef2;
        this.this$0 = writePlaybackDialog2;
        this.$commentList = list;
        this.$writeStrokeList = list2;
    }

    @Override
    public final Object invoke() {
        // The own flag is set before the check, so the other callback sees this one as finished if
        // that callback runs later.
        this.$doneFlag.element = true;
        if (this.$checkFlag.element) {
            WritePlaybackDialog2.prepareStrokes(this.this$0, this.$commentList, this.$writeStrokeList);
        }
        return Unit.INSTANCE;
    }
}
