/*
 * One link of a comment-audio chain on the review layout: it returns tvScoreType2 to the
 * unselected colour, reads the fourth comment's audios, scrolls to and highlights tvScoreType3
 * when there are any, then plays them with CommentAudioCallback4 as the next link. The same
 * colours, binding, dialog and comment list are passed forward in the same order.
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
public final class ScoreCommentColorAction2 extends Lambda implements Function0 {
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog $it;
    public final int $selectedColor;
    public final ScoreReviewBinding $this_with;
    public final int $unselectedColor;

    public ScoreCommentColorAction2(int n, int n2, ScoreReviewBinding scoreReviewBinding, WritePlaybackDialog scoreReviewDialog, List list) {
        super(0);
        this.$unselectedColor = n;
        this.$selectedColor = n2;
        this.$this_with = scoreReviewBinding;
        this.$it = scoreReviewDialog;
        this.$commentList = list;
    }

    @Override
    public final Object invoke() {
        this.$this_with.tvScoreType2.setTextColor(this.$unselectedColor);
        // Index 3 means the comment list must hold at least four entries, or get throws
        // IndexOutOfBoundsException.
        List<String> commentAudios = this.$commentList.get(3).getCommentAudios();
        // Only the scroll and highlight depend on this check; playAudios below is called whether
        // or not the list is empty.
        if (!commentAudios.isEmpty()) {
            NestedScrollView scrollView = this.$this_with.scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView");
            TextView tvScoreType = this.$this_with.tvScoreType3;
            Intrinsics.checkNotNullExpressionValue(tvScoreType, "tvScoreType3");
            int type = WritePlaybackDialog.TYPE;
            this.$it.scrollToView(scrollView, tvScoreType);
            tvScoreType.setTextColor(this.$selectedColor);
        }
        AudioPlayerManager.Companion.getInstance().playAudios(commentAudios, new CommentAudioCallback4(this.$unselectedColor, this.$selectedColor, this.$this_with, this.$it, this.$commentList));
        return Unit.INSTANCE;
    }
}
