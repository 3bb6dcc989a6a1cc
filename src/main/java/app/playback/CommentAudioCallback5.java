/*
 * Runs the last audio step of the score-review chain. It sets tvScoreType4 back to the normal
 * color, and scrolls to and highlights tvScoreType5 when the comment at index 5 has audio. It then
 * plays that audio with a TextColorCallback, which sets tvScoreType5 back to the normal color.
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

public final class CommentAudioCallback5 extends Lambda<Unit> implements Function0<Unit> {
    public final ScoreReviewBinding $this_playAudio;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog $controller;
    public final int $textColorHighlight;

    public CommentAudioCallback5(int i, int i2, ScoreReviewBinding scoreReviewBinding, WritePlaybackDialog writePlaybackDialog, List<ScoreCommentBean> list) {
        super(0);
        this.$this_playAudio = scoreReviewBinding;
        this.$textColor = i;
        this.$commentList = list;
        this.$controller = writePlaybackDialog;
        this.$textColorHighlight = i2;
    }

    @Override
    public Unit invoke() {
        this.$this_playAudio.tvScoreType4.setTextColor(this.$textColor);
        // Requires at least six comments, since index 5 is read directly.
        List<String> commentAudios2 = this.$commentList.get(5).getCommentAudios();
        // An empty list skips the scroll and highlight, but playAudios still receives it together
        // with the closing TextColorCallback.
        if (!commentAudios2.isEmpty()) {
            NestedScrollView scrollView = this.$this_playAudio.scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView");
            TextView tvScoreType5 = this.$this_playAudio.tvScoreType5;
            Intrinsics.checkNotNullExpressionValue(tvScoreType5, "tvScoreType5");
            int scrollMode = WritePlaybackDialog.SCROLL_MODE;
            this.$controller.scrollToView(scrollView, tvScoreType5);
            tvScoreType5.setTextColor(this.$textColorHighlight);
        }
        // No further comment index follows this one; TextColorCallback only resets a color.
        AudioPlayerManager.Companion.getInstance().playAudios(commentAudios2, new TextColorCallback(this.$this_playAudio, this.$textColor));
        return Unit.INSTANCE;
    }
}
