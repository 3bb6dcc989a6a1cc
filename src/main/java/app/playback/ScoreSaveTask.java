/*
 * Marks one of two shared completion flags and calls WritePlaybackDialog.postScoreColors with the
 * host, comments and strokes only when the other flag is already set. Its body matches
 * ScoreSaveAction. When two such objects share refs in swapped roles, whichever is invoked second
 * does the posting.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ScoreSaveTask extends Lambda implements Function0 {

    /**
     * Ref.BooleanRef cells shared by reference, so setting element here is visible to other
     * holders of the same ref.
     */
    public final Ref.BooleanRef flag;
    public final Ref.BooleanRef loadedFlag;
    public final WritePlaybackDialog host;
    public final List<ScoreCommentBean> comments;
    public final List<PenStroke> strokes;

    public ScoreSaveTask(Ref.BooleanRef flag, Ref.BooleanRef loadedFlag, WritePlaybackDialog host, List<ScoreCommentBean> comments, List<PenStroke> strokes) {
        super(0);
        this.flag = flag;
        this.loadedFlag = loadedFlag;
        this.host = host;
        this.comments = comments;
        this.strokes = strokes;
    }

    @Override
    public final Object invoke() {
        // Set first, so if the other side has not run yet, it can still trigger the post later.
        flag.element = true;
        if (loadedFlag.element) {
            // Skipped while loadedFlag is false; this call then only records completion.
            WritePlaybackDialog.postScoreColors(host, comments, strokes);
        }
        return Unit.INSTANCE;

    }
}
