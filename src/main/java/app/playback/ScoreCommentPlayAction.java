/*
 * Step in the spoken-comment chain that runs after the second comment's audio. It restores the
 * first score label's colour, highlights the second label if the third comment has audio, and
 * plays that audio with ScoreTextColorAction2 as the next step. The comment list needs at least
 * three entries, or get(2) throws.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreCommentPlayAction extends Lambda implements Function0 {
    public final WritePlaybackDialog this$0;
    public final int $textColor;
    public final List<ScoreCommentBean> $commentList;
    public final int $secondTextColor;
    public final List<PenStroke> $writeStrokeList;

    /**
     * From invoke, i is the colour for a label whose turn is over and i2 is the highlight colour.
     * CommentAudioRunnable passes them swapped relative to its own fields.
     */
    public ScoreCommentPlayAction(int i, int i2, WritePlaybackDialog writePlaybackDialog, List<ScoreCommentBean> list, List<PenStroke> list2) {
        super(0);
        this.this$0 = writePlaybackDialog;
        this.$textColor = i;
        this.$commentList = list;
        this.$secondTextColor = i2;
        this.$writeStrokeList = list2;
    }

    @Override
    public final Object invoke() {
        WritePlaybackDialog writePlaybackDialog = this.this$0;
        ViewBinding bindingHolder = writePlaybackDialog.binding;
        ((ScoreReviewBinding) bindingHolder).tvScoreType1.setTextColor(this.$textColor);
        List<String> commentAudios = this.$commentList.get(2).getCommentAudios();
        // Scrolling and highlighting happen only when entry 2 has audio. playAudios below is
        // called either way, with the next step attached.
        if (!commentAudios.isEmpty()) {
            WritePlaybackDialog writePlaybackDialog2 = this.this$0;
            ViewBinding bindingHolder2 = writePlaybackDialog2.binding;
            NestedScrollView nestedScrollView = ((ScoreReviewBinding) bindingHolder2).scrollView;
            ViewBinding bindingHolder3 = writePlaybackDialog2.binding;
            AppCompatTextView appCompatTextView = ((ScoreReviewBinding) bindingHolder3).tvScoreType2;
            writePlaybackDialog2.scrollToView(nestedScrollView, appCompatTextView);
            WritePlaybackDialog writePlaybackDialog3 = this.this$0;
            ViewBinding bindingHolder4 = writePlaybackDialog3.binding;
            ((ScoreReviewBinding) bindingHolder4).tvScoreType2.setTextColor(this.$secondTextColor);
        }
        AudioPlayerManager instance = AudioPlayerManager.companion.getInstance();
        // Only the restore colour and the written strokes go on; the highlight colour is not
        // passed further.
        Function0 scoreTextColorAction2 = new ScoreTextColorAction2(this.this$0, this.$textColor, this.$writeStrokeList);
        instance.playAudios(commentAudios, scoreTextColorAction2);
        return Unit.INSTANCE;
    }
}
