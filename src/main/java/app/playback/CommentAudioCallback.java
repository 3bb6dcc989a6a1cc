/*
 * Runs one step of the comment-audio sequence in WritePlaybackDialog2. When it is invoked, it sets
 * tvScoreType1 back to the normal color. If the comment at index 2 has audio, it scrolls to
 * tvScoreType2 and highlights it. It then plays that comment's audio, with a
 * ScoreTypeColorCallback as the next step. ScoreRunnable creates this callback, and the chain
 * carries on through ScoreTypeColorCallback.
 */
package app.playback;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import app.pen.common.AudioPlayerManager;
import databinding.DialogWritePlaybackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentAudioCallback extends Lambda<Unit> implements Function0<Unit> {
    public final WritePlaybackDialog2 $controller;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final int $textColorHighlight;
    public final List<PenStroke> $strokeList;

    /**
     * The first int is the normal text color and the second is the highlight color. ScoreRunnable
     * calls it as (textColor, textColorHighlight), even though ScoreRunnable's own constructor
     * takes them the other way round.
     */
    public CommentAudioCallback(int i, int i2, WritePlaybackDialog2 writePlaybackDialog2, List<ScoreCommentBean> list, List<PenStroke> list2) {
        super(0);
        this.$controller = writePlaybackDialog2;
        this.$textColor = i;
        this.$commentList = list;
        this.$textColorHighlight = i2;
        this.$strokeList = list2;
    }

    @Override
    public Unit invoke() {
        WritePlaybackDialog2 writePlaybackDialog2 = this.$controller;
        DialogWritePlaybackBinding dialogWritePlaybackBinding = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
        Intrinsics.checkNotNull(dialogWritePlaybackBinding);
        TextView tvScoreType1 = dialogWritePlaybackBinding.tvScoreType1;
        int textColor = this.$textColor;
        tvScoreType1.setTextColor(textColor);
        // Index 2 is read without a bounds check, so commentList needs at least three entries or
        // get throws IndexOutOfBoundsException.
        List<String> commentAudios2 = this.$commentList.get(2).getCommentAudios();
        // With no audio, the scroll and highlight are skipped, but playAudios below is still
        // called with the empty list and the same next step.
        if (!commentAudios2.isEmpty()) {
            DialogWritePlaybackBinding dialogWritePlaybackBinding2 = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
            Intrinsics.checkNotNull(dialogWritePlaybackBinding2);
            NestedScrollView scrollView2 = dialogWritePlaybackBinding2.scrollView2;
            Intrinsics.checkNotNullExpressionValue(scrollView2, "binding.scrollView2");
            DialogWritePlaybackBinding dialogWritePlaybackBinding3 = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
            Intrinsics.checkNotNull(dialogWritePlaybackBinding3);
            AppCompatTextView tvScoreType2 = dialogWritePlaybackBinding3.tvScoreType2;
            Intrinsics.checkNotNullExpressionValue(tvScoreType2, "binding.tvScoreType2");
            writePlaybackDialog2.scrollToView(scrollView2, tvScoreType2);
            DialogWritePlaybackBinding dialogWritePlaybackBinding4 = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
            Intrinsics.checkNotNull(dialogWritePlaybackBinding4);
            dialogWritePlaybackBinding4.tvScoreType2.setTextColor(this.$textColorHighlight);
        }
        AudioPlayerManager.Companion.getInstance().playAudios(commentAudios2, new ScoreTypeColorCallback(writePlaybackDialog2, textColor, this.$strokeList));
        return Unit.INSTANCE;
    }
}
