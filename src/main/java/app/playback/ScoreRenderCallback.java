/*
 * Continues the WritePlaybackDialog2 score chain once fillSoundScoreType3 calls it, by starting
 * the fillSoundScoreType4 pass.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreRenderCallback extends Lambda<Unit> implements Function0<Unit> {
    public final WritePlaybackDialog2 this$0;
    public final List<PenStroke> $strokeList;

    public ScoreRenderCallback(WritePlaybackDialog2 writePlaybackDialog2, List<PenStroke> list) {
        super(0);
        this.this$0 = writePlaybackDialog2;
        this.$strokeList = list;
    }

    @Override
    public Unit invoke() {
        // Index 0 starts fillSoundScoreType4 at its first entry. BindStructionTask, built with the
        // same dialog and strokes, is passed on as that pass's completion action.
        WritePlaybackDialog2.fillSoundScoreType4(0, this.this$0, this.$strokeList, new BindStructionTask(this.this$0, this.$strokeList));
        return Unit.INSTANCE;
    }
}
