/*
 * Runs after the second comment's audio. It sets tvScoreType2 back to the normal color and starts
 * the fillSoundScoreType3 pass at index 0, with ScoreRenderCallback queued to start
 * fillSoundScoreType4 afterwards.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import databinding.DialogWritePlaybackBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScoreTypeColorCallback extends Lambda<Unit> implements Function0<Unit> {
    public final WritePlaybackDialog2 $controller;
    public final int $textColor;
    public final List<PenStroke> $strokeList;

    /**
     * The constructor order is dialog, normal color, strokes; CommentAudioCallback supplies its
     * own normal color and stroke list.
     */
    public ScoreTypeColorCallback(WritePlaybackDialog2 writePlaybackDialog2, int i, List<PenStroke> list) {
        super(0);
        this.$controller = writePlaybackDialog2;
        this.$textColor = i;
        this.$strokeList = list;
    }

    @Override
    public Unit invoke() {
        WritePlaybackDialog2 writePlaybackDialog2 = this.$controller;
        DialogWritePlaybackBinding dialogWritePlaybackBinding = (DialogWritePlaybackBinding) writePlaybackDialog2.binding;
        Intrinsics.checkNotNull(dialogWritePlaybackBinding);
        dialogWritePlaybackBinding.tvScoreType2.setTextColor(this.$textColor);
        // The same stroke list goes to both the pass and its follow-up, so both steps work on one
        // list.
        WritePlaybackDialog2.fillSoundScoreType3(0, writePlaybackDialog2, this.$strokeList, new ScoreRenderCallback(writePlaybackDialog2, this.$strokeList));
        return Unit.INSTANCE;
    }
}
