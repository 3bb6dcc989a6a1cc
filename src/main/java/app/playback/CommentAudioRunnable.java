/*
 * Starts the spoken comments for the score review. If the first comment entry has audio, only that
 * audio plays. Otherwise the first score label is highlighted when the second entry has audio, and
 * that audio plays with a ScoreCommentPlayAction that carries the chain on. The list needs at
 * least two entries, and the next step reads a third.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.pen.common.AudioPlayerManager;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import databinding.ScoreReviewBinding;

import java.util.List;

public final class CommentAudioRunnable implements Runnable {
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog $this;
    public final int $color;
    public final int $secondColor;
    public final List<PenStroke> $writeStrokeList;

    public CommentAudioRunnable(int i, int i2, WritePlaybackDialog writePlaybackDialog, List<ScoreCommentBean> list, List<PenStroke> list2) {
        this.$commentList = list;
        this.$this = writePlaybackDialog;
        this.$color = i;
        this.$secondColor = i2;
        this.$writeStrokeList = list2;
    }

    @Override
    public final void run() {
        // If entry 0 has audio, it plays with no completion callback and the method returns, so no
        // later entry is reached.
        List<String> commentAudios = $commentList.get(0).getCommentAudios();
        if (!commentAudios.isEmpty()) {
            AudioPlayerManager.companion.getInstance().playAudios(commentAudios, null);
            return;
        }
        List<String> commentAudios2 = $commentList.get(1).getCommentAudios();
        // The label is scrolled into view and highlighted only when entry 1 has audio. playAudios
        // below is still called with the next step when the list is empty.
        if (!commentAudios2.isEmpty()) {
            WritePlaybackDialog writePlaybackDialog = $this;
            ViewBinding bindingHolder = writePlaybackDialog.binding;
            NestedScrollView nestedScrollView = ((ScoreReviewBinding) bindingHolder).scrollView;
            ViewBinding bindingHolder2 = writePlaybackDialog.binding;
            AppCompatTextView appCompatTextView = ((ScoreReviewBinding) bindingHolder2).tvScoreType1;
            writePlaybackDialog.scrollToView(nestedScrollView, appCompatTextView);
            ViewBinding bindingHolder3 = writePlaybackDialog.binding;
            ((ScoreReviewBinding) bindingHolder3).tvScoreType1.setTextColor($color);
        }
        // The colours are passed swapped. $secondColor becomes the next step's first colour and
        // $color its second, so that step restores tvScoreType1 with $secondColor and highlights
        // tvScoreType2 with $color.
        AudioPlayerManager.companion.getInstance().playAudios(commentAudios2, new ScoreCommentPlayAction($secondColor, $color, $this, $commentList, $writeStrokeList));
    }
}
