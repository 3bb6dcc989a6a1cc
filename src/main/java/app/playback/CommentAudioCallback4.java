/*
 * Runs the step of the score-review audio chain that follows tvScoreType3. It sets tvScoreType3
 * back to the normal color. If the comment at index 4 has audio, it scrolls to tvScoreType4 and
 * highlights it. It then plays that audio with CommentAudioCallback5 as the next step, passing on
 * the same binding, colors, dialog and comment list.
 */
package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import app.pen.common.AudioPlayerManager;
import databinding.ScoreReviewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentAudioCallback4 extends Lambda<Unit> implements Function0<Unit> {
    public final ScoreReviewBinding $this_playAudio;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog $controller;
    public final int $textColorHighlight;

    /**
     * The arguments are the normal color, the highlight color, the binding, the dialog and the
     * comment list; CommentAudioCallback5 is built in the same order.
     */
    public CommentAudioCallback4(int i, int i2, ScoreReviewBinding scoreReviewBinding, WritePlaybackDialog writePlaybackDialog, List<ScoreCommentBean> list) {
        super(0);
        this.$this_playAudio = scoreReviewBinding;
        this.$textColor = i;
        this.$commentList = list;
        this.$controller = writePlaybackDialog;
        this.$textColorHighlight = i2;
    }

    @Override
    public Unit invoke() {
        this.$this_playAudio.tvScoreType3.setTextColor(this.$textColor);
        // Needs at least five comments, because index 4 past the end throws
        // IndexOutOfBoundsException.
        List<String> commentAudios2 = this.$commentList.get(4).getCommentAudios();
        // Only the scroll and highlight depend on the list being non-empty; the playAudios call
        // below runs either way.
        if (!commentAudios2.isEmpty()) {
            NestedScrollView scrollView = this.$this_playAudio.scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView");
            TextView tvScoreType4 = this.$this_playAudio.tvScoreType4;
            Intrinsics.checkNotNullExpressionValue(tvScoreType4, "tvScoreType4");
            int scrollMode = WritePlaybackDialog.SCROLL_MODE;
            this.$controller.scrollToView(scrollView, tvScoreType4);
            tvScoreType4.setTextColor(this.$textColorHighlight);
        }
        AudioPlayerManager companion = AudioPlayerManager.Companion.getInstance();
        ScoreReviewBinding scoreReviewBinding = this.$this_playAudio;
        int i = this.$textColor;
        List<ScoreCommentBean> list = this.$commentList;
        WritePlaybackDialog writePlaybackDialog = this.$controller;
        int i2 = this.$textColorHighlight;
        companion.playAudios(commentAudios2, new CommentAudioCallback5(i, i2, scoreReviewBinding, writePlaybackDialog, list));
        return Unit.INSTANCE;
    }
}
