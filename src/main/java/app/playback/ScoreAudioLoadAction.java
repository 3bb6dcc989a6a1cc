/*
 * Deferred step that plays a list of audio files. When playback finishes, it recolours the third
 * score label and continues with the given next step through ColorThenCompleteAction.
 */
package app.playback;

import app.pen.common.AudioPlayerManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreAudioLoadAction extends Lambda implements Function0 {
    public final List<String> $audioUrls;
    public final WritePlaybackDialog this$0;
    public final int $color;
    public final Function0<Unit> $onDone;

    /**
     * The last argument is typed as ScoreStrokePlayAction but stored as a plain Function0. With
     * this only constructor, the next step is always of that type.
     */
    public ScoreAudioLoadAction(int i, WritePlaybackDialog writePlaybackDialog, List list, ScoreStrokePlayAction scoreStrokePlayAction) {
        super(0);
        this.$audioUrls = list;
        this.this$0 = writePlaybackDialog;
        this.$color = i;
        this.$onDone = scoreStrokePlayAction;
    }

    @Override
    public final Object invoke() {
        AudioPlayerManager instance = AudioPlayerManager.companion.getInstance();
        Function0 colorThenCompleteAction = new ColorThenCompleteAction(this.this$0, this.$color, this.$onDone);
        instance.playAudios(this.$audioUrls, colorThenCompleteAction);
        return Unit.INSTANCE;
    }
}
