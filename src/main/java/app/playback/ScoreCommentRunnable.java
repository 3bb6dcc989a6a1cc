package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.pen.common.AudioPlayerManager;

import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import databinding.DialogWritePlaybackBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
/**
 * Entry point of the comment-audio chain. It plays slot 0 alone, or starts the slot 1 to slot 3
 * sequence.
 */
public final class ScoreCommentRunnable implements Runnable {
    public final DialogWritePlaybackBinding binding;
    public final WritePlaybackDialog2 host;
    public final List commentList;
    public final int textColor;
    public final int scoreColor;

    public ScoreCommentRunnable(
        final int textColor,
        final int scoreColor,
        final DialogWritePlaybackBinding binding,
        final WritePlaybackDialog2 host,
        final ArrayList commentList
    ) {
        this.commentList = commentList;
        this.host = host;
        this.binding = binding;
        this.textColor = textColor;
        this.scoreColor = scoreColor;
    }

    @Override
    public final void run() {
        int textColor = this.textColor;
        int scoreColor = this.scoreColor;
        List commentList = this.commentList;
        Intrinsics.checkNotNullParameter(commentList, "$commentList");
        WritePlaybackDialog host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        DialogWritePlaybackBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_run");

        // commentList must hold at least two entries, because slots 0 and 1 are read by fixed
        // index.
        List<String> audios = ((ScoreCommentBean) commentList.get(0)).getCommentAudios();

        // When slot 0 has audio it plays with no callback and returns, so the later slots are not
        // started from here.
        if (!audios.isEmpty()) {
            AudioPlayerManager.Companion.getInstance().playAudios(audios, null);
            return;
        }

        List<String> secondAudios = ((ScoreCommentBean) commentList.get(1)).getCommentAudios();

        if (!secondAudios.isEmpty()) {
            NestedScrollView scrollView = binding.scrollView1;
            Intrinsics.checkNotNullExpressionValue(scrollView, "scrollView1");

            TextView tvScoreType = binding.tvScoreType1;
            Intrinsics.checkNotNullExpressionValue(tvScoreType, "tvScoreType1");

            host.scrollToView(scrollView, tvScoreType);
            // textColor is the highlight applied to slot 1's view.
            tvScoreType.setTextColor(textColor);
        }

        // Started even when slot 1 has no audio, so the later slots still get their turn through
        // the callback.
        AudioPlayerManager.Companion.getInstance().playAudios(secondAudios, new ScoreCommentColorAction(scoreColor, textColor, binding, host, commentList));
    }
}
