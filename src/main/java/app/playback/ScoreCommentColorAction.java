package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import databinding.DialogWritePlaybackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once comment slot 1's audio has played (ScoreCommentRunnable): the comment chain goes on with its second
 * step, CommentAudioCallback, over the dialog's written strokes.
 */
public final class ScoreCommentColorAction extends Lambda<Unit> implements Function0<Unit> {
    public final int textColor;
    public final int highlightColor;
    public final DialogWritePlaybackBinding binding;
    public final WritePlaybackDialog2 host;
    public final List<ScoreCommentBean> commentList;

    public ScoreCommentColorAction(int textColor, int highlightColor, DialogWritePlaybackBinding binding,
                                   WritePlaybackDialog2 host, List<ScoreCommentBean> commentList) {
        super(0);
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.binding = binding;
        this.host = host;
        this.commentList = commentList;
    }

    @Override
    public Unit invoke() {
        List<PenStroke> strokes = host.userPoints;
        return new CommentAudioCallback(textColor, highlightColor, host, commentList, strokes).invoke();
    }
}
