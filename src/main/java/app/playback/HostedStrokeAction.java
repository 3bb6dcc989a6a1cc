/*
 * Redraws every stored stroke from the beginning on a WritePlaybackDialog2 host. It clears both
 * playback flags, then calls drawStrokesAnimated with no delay, true and no index list, chaining a
 * ScoreResultBindAction for the same host and strokes.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HostedStrokeAction extends Lambda implements Function0 {
    public final WritePlaybackDialog2 host;
    public final List<PenStroke> $strokes;

    public HostedStrokeAction(WritePlaybackDialog2 host, List<PenStroke> strokes) {
        super(0);
        this.host = host;
        this.$strokes = strokes;
    }

    @Override
    public final Object invoke() {
        List<PenStroke> strokes = $strokes;
        WritePlaybackDialog2 $host = host;
        // Both flags are reset before drawing starts. RecordLoadCallback runs this same sequence
        // for a freshly loaded list.
        $host.isPlaybackFinished = false;
        $host.isPlaybackRunning = false;
        $host.drawStrokesAnimated(strokes, 0L, true, null, new ScoreResultBindAction($host, strokes));
        return Unit.INSTANCE;
    }
}
