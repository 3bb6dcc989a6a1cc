/*
 * One stage of the scored replay on the review layout. It reads the z111struction part of the
 * recognition result, highlights tvScoreType5 in the selected colour when that part has sound,
 * then replays only the strokes named by its indexes, without animation and with zero duration.
 * The completion given to that replay is a ScoreAudioLoadAction holding the default colour, the
 * sound list and a ScoreStrokePlayAction for the full replay of every stroke.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ScoreStructureAction extends Lambda implements Function0 {
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;

    public ScoreStructureAction(WritePlaybackDialog scoreReviewDialog, List<PenStroke> list) {
        super(0);
        this.this$0 = scoreReviewDialog;
        this.$writeStrokeList = list;
    }

    @Override
    public final Object invoke() {
        List<PenStroke> writeStrokeList = this.$writeStrokeList;
        WritePlaybackDialog dialog = this.this$0;
        // Built first so it can be handed down inside ScoreAudioLoadAction as the step after the
        // structure audio.
        ScoreStrokePlayAction scoreStrokePlayAction = new ScoreStrokePlayAction(dialog, writeStrokeList);
        ScoreSdkResultBean recognitionResultBean = dialog.scoreResult.getRecognitionResultBean();
        // Both the recognition result and its z111struction must be present; checkNotNull throws
        // if either is null.
        Intrinsics.checkNotNull(recognitionResultBean);
        ScoreSdkResultBean.StructionInfoBean z111struction = recognitionResultBean.getZ111struction();
        Intrinsics.checkNotNull(z111struction);
        // Colours come from resources through requireContext, so the dialog must be attached to a
        // context when this runs.
        int selectedColor = androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110);
        int defaultColor = androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.color3E342A);
        List<String> sound = z111struction.getSound();
        // With no sound the scroll and highlight are skipped, but the indexed strokes are still
        // replayed below.
        if (!sound.isEmpty()) {
            androidx.viewbinding.ViewBinding binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            NestedScrollView scrollView = ((ScoreReviewBinding) binding).scrollView;
            Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            AppCompatTextView tvScoreType = ((ScoreReviewBinding) binding).tvScoreType5;
            Intrinsics.checkNotNullExpressionValue(tvScoreType, "binding.tvScoreType5");
            dialog.scrollToView(scrollView, tvScoreType);
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            ((ScoreReviewBinding) binding).tvScoreType5.setTextColor(selectedColor);
        }
        dialog.playStrokes(writeStrokeList, 0L, false, z111struction.getIndexes(), new ScoreAudioLoadAction(defaultColor, dialog, sound, scoreStrokePlayAction));
        return Unit.INSTANCE;
    }
}
