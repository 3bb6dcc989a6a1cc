/*
 * Starts the spoken comments using a ScoreReviewBinding that is passed in directly. If comment
 * entry 0 has audio, only that audio plays. Otherwise tvScoreType1 is scrolled into view and
 * highlighted when entry 1 has audio, and entry 1's audio plays with ScoreCommentColorAction3 as
 * the next step. The comment list needs at least two entries.
 */
package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.pen.common.AudioPlayerManager;

import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import databinding.ScoreReviewBinding;

import java.util.ArrayList;
import java.util.List;

public final class ScrollCommentRunnable implements Runnable {
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog this$0;
    public final ScoreReviewBinding $this_run;
    public final int $textColor;
    public final int $secondTextColor;

    /**
     * i is the colour used to highlight tvScoreType1 and i2 is the other colour. The next step is
     * built with i2 first and i second.
     */
    public ScrollCommentRunnable(int i, int i2, ScoreReviewBinding scoreReviewBinding, WritePlaybackDialog writePlaybackDialog, ArrayList arrayList) {
        this.$commentList = arrayList;
        this.this$0 = writePlaybackDialog;
        this.$this_run = scoreReviewBinding;
        this.$textColor = i;
        this.$secondTextColor = i2;
    }

    @Override
    public final void run() {
        List<String> commentAudios = this.$commentList.get(0).getCommentAudios();
        // Returning here skips every later entry, and this audio has no completion callback.
        if (!commentAudios.isEmpty()) {
            AudioPlayerManager.companion.getInstance().playAudios(commentAudios, null);
            return;
        }
        List<String> commentAudios2 = this.$commentList.get(1).getCommentAudios();
        // With an empty entry 1 the label is neither scrolled to nor highlighted, but playAudios
        // below is still called with the next step.
        if (!commentAudios2.isEmpty()) {
            NestedScrollView nestedScrollView = this.$this_run.scrollView;
            TextView textView = this.$this_run.tvScoreType1;
            WritePlaybackDialog writePlaybackDialog = this.this$0;
            writePlaybackDialog.scrollToView(nestedScrollView, textView);
            textView.setTextColor(this.$textColor);
        }
        AudioPlayerManager.companion.getInstance().playAudios(commentAudios2, new ScoreCommentColorAction3(this.$secondTextColor, this.$textColor, this.$this_run, this.this$0, this.$commentList));
    }
}
