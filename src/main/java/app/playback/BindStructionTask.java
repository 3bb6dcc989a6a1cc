/*
 * Replays the strokes named by the recognition result's struction indexes and sets up the next
 * step. It first builds a HostedStrokeAction that can later redraw every stroke, without running
 * it. If the struction has sound entries, it scrolls to tvScoreType5 and colours it with the
 * accent colour. It then draws the struction strokes and hands ScoreAudioQueueAction the plain
 * text colour, the host, the sound list and the replay action as the final callback.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;
import databinding.DialogWritePlaybackBinding;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindStructionTask extends Lambda implements Function0 {
    public final WritePlaybackDialog2 host;
    public final List<PenStroke> strokes;

    public BindStructionTask(WritePlaybackDialog2 host, List<PenStroke> strokes) {
        super(0);
        this.host = host;
        this.strokes = strokes;
    }

    @Override
    public final Object invoke() {
        List<PenStroke> $strokes = this.strokes;
        WritePlaybackDialog2 $host;
        // The replay action is only constructed here so it can be passed into
        // ScoreAudioQueueAction; invoking it is left to that chain.
        HostedStrokeAction hostedStrokeAction = new HostedStrokeAction($host = this.host, $strokes);
        ScoreSdkResultBean recognitionResultBean = $host.scoreResult.getRecognitionResultBean();
        Intrinsics.checkNotNull(recognitionResultBean);
        ScoreSdkResultBean.StructionInfoBean z111struction = recognitionResultBean.getZ111struction();
        Intrinsics.checkNotNull(z111struction);

        // Both colours are resolved through requireContext, which throws if the dialog is no
        // longer attached to a context.
        int accentColor = ContextCompat.getColor($host.requireContext(), R.color.colorFE8110);
        int textColor = ContextCompat.getColor($host.requireContext(), R.color.colorTextDialog);
        List<String> sound = z111struction.getSound();

        // With no sound entries, the label is neither scrolled to nor recoloured, but the
        // struction strokes below are still drawn.
        if (!sound.isEmpty()) {
            ViewBinding binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            NestedScrollView scrollView5 = ((DialogWritePlaybackBinding) binding).scrollView5;
            Intrinsics.checkNotNullExpressionValue(scrollView5, "binding.scrollView5");
            binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            AppCompatTextView tvScoreType5 = ((DialogWritePlaybackBinding) binding).tvScoreType5;
            Intrinsics.checkNotNullExpressionValue(tvScoreType5, "binding.tvScoreType5");
            $host.scrollToView(scrollView5, tvScoreType5);

            binding = $host.binding;
            Intrinsics.checkNotNull(binding);

            ((DialogWritePlaybackBinding) binding).tvScoreType5.setTextColor(accentColor);
        }

        // Passes false and the struction index list, where HostedStrokeAction and
        // RecordLoadCallback pass true and null for the same two arguments.
        $host.drawStrokesAnimated($strokes, 0L, false, z111struction.getIndexes(), new ScoreAudioQueueAction(textColor, $host, sound, hostedStrokeAction));
        return Unit.INSTANCE;
        }

    }
