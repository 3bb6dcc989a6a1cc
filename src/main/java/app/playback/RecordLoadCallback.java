/*
 * Receives a loaded stroke list and starts playback of it on a WritePlaybackDialog2 host. It
 * clears both playback flags, then draws the strokes with no delay, true and no index list,
 * chaining a ScoreResultBindAction for the same host and strokes.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordLoadCallback extends Lambda implements Function1 {
    public final WritePlaybackDialog2 host;

    public RecordLoadCallback(WritePlaybackDialog2 host2) {
        super(1);
        this.host = host2;
    }

    @Override
    public final Object invoke(Object obj) {
        List<PenStroke> strokes = (List) obj;
        // Throws if the delivered list is null; the unchecked cast also assumes the value is a
        // List.
        Intrinsics.checkNotNullParameter(strokes, "it");
        WritePlaybackDialog2 $host = this.host;
        $host.isPlaybackFinished = false;
        $host.isPlaybackRunning = false;
        $host.drawStrokesAnimated(strokes, 0L, true, null,  new ScoreResultBindAction($host, strokes));
        return Unit.INSTANCE;
    }
}
