/*
 * Link of the comment-audio chain that moves the highlight from tvScoreType1 to tvScoreType2: it
 * resets the first line, reads the third comment's audios, and when there are any scrolls to and
 * colours tvScoreType2 before playing them. The player callback is ScoreCommentColorAction2, built
 * with the same arguments in the same order, which handles the fourth comment.
 */
package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.pen.common.AudioPlayerManager;

import kotlin.Unit;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ScoreCommentColorAction3 extends Lambda implements Function0 {
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog $it;
    public final int $selectedColor;
    public final ScoreReviewBinding $this_with;
    public final int $unselectedColor;

    /**
     * The first int is the colour for the line being left, the second the colour for the line now
     * playing.
     */
    public ScoreCommentColorAction3(int n, int n2, ScoreReviewBinding scoreReviewBinding, WritePlaybackDialog scoreReviewDialog, List list) {
        super(0);
        this.$unselectedColor = n;
        this.$selectedColor = n2;
        this.$this_with = scoreReviewBinding;
        this.$it = scoreReviewDialog;
        this.$commentList = list;
    }

    @Override
    public final Object invoke() {
        this.$this_with.tvScoreType1.setTextColor(this.$unselectedColor);
        // Index 2 requires at least three comments in the list.
        List<String> commentAudios = this.$commentList.get(2).getCommentAudios();
        if (!commentAudios.isEmpty()) {
            NestedScrollView scrollView = this.$this_with.scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView");
            TextView tvScoreType = this.$this_with.tvScoreType2;
            Intrinsics.checkNotNullExpressionValue(tvScoreType, "tvScoreType2");
            this.$it.scrollToView(scrollView, tvScoreType);
            tvScoreType.setTextColor(this.$selectedColor);
        }
        // playAudios is called even for an empty list; only the scroll and highlight above are
        // conditional.
        AudioPlayerManager.Companion.getInstance().playAudios(commentAudios, new ScoreCommentColorAction2(this.$unselectedColor, this.$selectedColor, this.$this_with, this.$it, this.$commentList));
        return Unit.INSTANCE;
    }
}
