/*
 * A no-argument step in the score-comment playback: it recolours tvScoreType1 with textColor and
 * takes the comment audios of the third entry in comments. When there are any, it scrolls
 * scrollView2 to tvScoreType2 and colours that view with colorValue. It then plays those audios
 * through the AudioPlayerManager singleton, passing an AudioPlaybackCallback built from the same
 * five values.
 */
package app.playback;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.pen.common.AudioPlayerManager;

import com.welrora.xzwy.mvvm.model.ScoreCommentBean;

import java.util.List;

import databinding.DialogWritePlaybackBinding;

public final class StrokeScoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DialogWritePlaybackBinding binding;
    public final int textColor;
    public final List<ScoreCommentBean> comments;
    public final WritePlaybackDialog2 strokeHelper;
    public final int colorValue;

    /**
     * The constructor order (textColor, colorValue, binding, strokeHelper, comments) differs from
     * the field order; AudioPlaybackCallback below takes the same order as this constructor.
     */
    public StrokeScoreAction(int textColor, int colorValue, DialogWritePlaybackBinding binding, WritePlaybackDialog2 strokeHelper, List comments) {
        super(0);
        this.binding = binding;
        this.textColor = textColor;
        this.comments = comments;
        this.strokeHelper = strokeHelper;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke() {
        DialogWritePlaybackBinding binding = this.binding;
        int textColor = this.textColor;
        List<ScoreCommentBean> comments = this.comments;
        WritePlaybackDialog2 strokeHelper = this.strokeHelper;
        int colorValue = this.colorValue;
        binding.tvScoreType1.setTextColor(textColor);
        // Index 2 is fixed, so comments must hold at least three entries or this throws
        // IndexOutOfBoundsException.
        List<String> commentAudios = comments.get(2).getCommentAudios();
        if (!commentAudios.isEmpty()) {
            NestedScrollView scrollView2 = binding.scrollView2;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollView2, "scrollView2");
            TextView tvScoreType2 = binding.tvScoreType2;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvScoreType2, "tvScoreType2");
            strokeHelper.scrollToView(scrollView2, tvScoreType2);
            tvScoreType2.setTextColor(colorValue);
        }

        AudioPlayerManager playerManager = AudioPlayerManager.companion.getInstance();
        AudioPlaybackCallback callback = new AudioPlaybackCallback(textColor, colorValue, binding, strokeHelper, comments);
        // playAudios is called whether or not the audio list is empty.
        playerManager.playAudios(commentAudios, callback);
        return kotlin.Unit.INSTANCE;
    }
}
