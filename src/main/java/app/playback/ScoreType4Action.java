/*
 * Step in the second dialog's comment chain that runs after the third label's audio. It restores
 * tvScoreType3, highlights tvScoreType4 when comment entry 4 has audio, and plays that audio with
 * ScoreType5Action as the next step. The comment list needs at least five entries here and six for
 * the next step.
 */
package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.pen.common.AudioPlayerManager;

import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import databinding.DialogWritePlaybackBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreType4Action extends Lambda implements Function0 {
    public final DialogWritePlaybackBinding $this_run;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog2 this$0;
    public final int $secondTextColor;

    /**
     * i is the restore colour and i2 the highlight colour. Both go to ScoreType5Action in the same
     * order, not swapped.
     */
    public ScoreType4Action(int i, int i2, DialogWritePlaybackBinding dialogWritePlaybackBinding, WritePlaybackDialog2 writePlaybackDialog2, List<ScoreCommentBean> list) {
        super(0);
        this.$this_run = dialogWritePlaybackBinding;
        this.$textColor = i;
        this.$commentList = list;
        this.this$0 = writePlaybackDialog2;
        this.$secondTextColor = i2;
    }

    @Override
    public final Object invoke() {
        DialogWritePlaybackBinding dialogWritePlaybackBinding = this.$this_run;
        dialogWritePlaybackBinding.tvScoreType3.setTextColor(this.$textColor);
        List<String> commentAudios = this.$commentList.get(4).getCommentAudios();
        // Scrolls scrollView4 so that tvScoreType4 is visible before highlighting it. If entry 4
        // has no audio, the label stays unhighlighted, but playAudios is still called with the
        // next step.
        if (!commentAudios.isEmpty()) {
            NestedScrollView nestedScrollView = dialogWritePlaybackBinding.scrollView4;
            TextView textView = dialogWritePlaybackBinding.tvScoreType4;
            int i = WritePlaybackDialog2.INITIAL_INDEX;
            this.this$0.scrollToView(nestedScrollView, textView);
            textView.setTextColor(this.$secondTextColor);
        }
        AudioPlayerManager.companion.getInstance().playAudios(commentAudios, new ScoreType5Action(this.$textColor, this.$secondTextColor, this.$this_run, this.this$0, this.$commentList));
        return Unit.INSTANCE;
    }
}
