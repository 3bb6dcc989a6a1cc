/*
 * Runs after the fourth label's comment audio. It restores tvScoreType4, highlights tvScoreType5
 * inside scrollView5 when comment entry 5 has audio, and plays that audio with
 * ScoreTextColorAction3. That callback restores tvScoreType5 when it fires. The comment list needs
 * at least six entries, or get(5) throws.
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

public final class ScoreType5Action extends Lambda implements Function0 {
    public final DialogWritePlaybackBinding $this_run;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final WritePlaybackDialog2 this$0;
    public final int $secondTextColor;

    public ScoreType5Action(int i, int i2, DialogWritePlaybackBinding dialogWritePlaybackBinding, WritePlaybackDialog2 writePlaybackDialog2, List<ScoreCommentBean> list) {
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
        TextView textView4 = dialogWritePlaybackBinding.tvScoreType4;
        // Resets the label even when ScoreType4Action did not highlight it, which happens when
        // entry 4 had no audio.
        textView4.setTextColor(this.$textColor);
        List<String> commentAudios = this.$commentList.get(5).getCommentAudios();
        // The scroll and highlight are skipped for an empty entry 5, but playAudios below is still
        // called with the final step.
        if (!commentAudios.isEmpty()) {
            NestedScrollView nestedScrollView = dialogWritePlaybackBinding.scrollView5;
            TextView textView = dialogWritePlaybackBinding.tvScoreType5;
            int i = WritePlaybackDialog2.INITIAL_INDEX;
            this.this$0.scrollToView(nestedScrollView, textView);
            textView.setTextColor(this.$secondTextColor);
        }
        // Only the restore colour goes to the last step; the highlight colour is no longer needed.
        AudioPlayerManager.companion.getInstance().playAudios(commentAudios, new ScoreTextColorAction3(dialogWritePlaybackBinding, this.$textColor));
        return Unit.INSTANCE;
    }
}
