/*
 * Starts the comment-audio sequence of WritePlaybackDialog2 on whatever thread runs it. It reads
 * comments by fixed index and hands control onward through CommentAudioCallback,
 * ScoreTypeColorCallback, ScoreRenderCallback and the fillSoundScoreType passes.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import app.pen.common.AudioPlayerManager;
import databinding.DialogWritePlaybackBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreRunnable implements Runnable {
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog2 $controller;
    public final int $textColorHighlight;
    public final int $textColor;
    public final List<PenStroke> $strokeList;

    /**
     * The first int is the highlight color and the second is the normal color. This is the reverse
     * of CommentAudioCallback, which receives them swapped back below.
     */
    public ScoreRunnable(int i, int i2, WritePlaybackDialog2 writePlaybackDialog2, List<ScoreCommentBean> list, List<PenStroke> list2) {
        this.$commentList = list;
        this.$controller = writePlaybackDialog2;
        this.$textColorHighlight = i;
        this.$textColor = i2;
        this.$strokeList = list2;
    }

    @Override
    public void run() {
        int textColorHighlight = this.$textColorHighlight;
        int textColor = this.$textColor;
        List<ScoreCommentBean> list = this.$commentList;
        WritePlaybackDialog2 writePlaybackDialog2 = this.$controller;
        List<PenStroke> list2 = this.$strokeList;
        // The first comment plays on its own; otherwise the chain starts with the second one
        List<String> commentAudios = list.get(0).getCommentAudios();
        // Passing null as the callback means no later step is scheduled on this branch. The
        // remaining comments, color resets and score passes are not started from here.
        if (!commentAudios.isEmpty()) {
            AudioPlayerManager.Companion.getInstance().playAudios(commentAudios, null);
        } else {
            // Reaching this branch needs at least two comments, and the chain it starts later
            // reads index 2 as well.
            List<String> commentAudios1 = list.get(1).getCommentAudios();
            // Scroll and highlight only when the second comment has audio; the play call after
            // this block runs even for an empty list.
            if (!commentAudios1.isEmpty()) {
                DialogWritePlaybackBinding dialogWritePlaybackBinding = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
                Intrinsics.checkNotNull(dialogWritePlaybackBinding);
                NestedScrollView scrollView1 = dialogWritePlaybackBinding.scrollView1;
                Intrinsics.checkNotNullExpressionValue(scrollView1, "binding.scrollView1");
                DialogWritePlaybackBinding dialogWritePlaybackBinding2 = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
                Intrinsics.checkNotNull(dialogWritePlaybackBinding2);
                AppCompatTextView tvScoreType1 = dialogWritePlaybackBinding2.tvScoreType1;
                Intrinsics.checkNotNullExpressionValue(tvScoreType1, "binding.tvScoreType1");
                writePlaybackDialog2.scrollToView(scrollView1, tvScoreType1);
                DialogWritePlaybackBinding dialogWritePlaybackBinding3 = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
                Intrinsics.checkNotNull(dialogWritePlaybackBinding3);
                dialogWritePlaybackBinding3.tvScoreType1.setTextColor(textColorHighlight);
            }
            // textColor comes first here to match CommentAudioCallback's constructor; that
            // callback sets tvScoreType1 back to normal when this audio ends.
            AudioPlayerManager.Companion.getInstance().playAudios(commentAudios1, new CommentAudioCallback(textColor, textColorHighlight, writePlaybackDialog2, list, list2));
        }
    }
}
