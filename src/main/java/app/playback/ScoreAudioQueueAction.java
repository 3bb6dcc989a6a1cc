/*
 * Plays a list of audio URLs and gives the player a ScoreTextColorAction, which sets tvScoreType5
 * to the captured colour and then runs the captured completion.
 */
package app.playback;

import app.pen.common.AudioPlayerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class ScoreAudioQueueAction extends Lambda implements Function0 {
    public final List<String> $audioUrls;
    public final Function0<Unit> $onComplete;
    public final WritePlaybackDialog2 $this_runCatching;
    public final int $selectedColor;

    /**
     * The list is raw; its elements are the audio URLs passed unchanged to playAudios.
     */
    public ScoreAudioQueueAction(int n, WritePlaybackDialog2 writePlaybackDialog, List list, Function0<Unit> scoreCompleteAction) {
        super(0);
        this.$audioUrls = list;
        this.$this_runCatching = writePlaybackDialog;
        this.$selectedColor = n;
        this.$onComplete = scoreCompleteAction;
    }

    @Override
    public final Object invoke() {
        AudioPlayerManager.Companion.getInstance().playAudios(this.$audioUrls, new ScoreTextColorAction(this.$this_runCatching, this.$selectedColor, this.$onComplete));
        return Unit.INSTANCE;
    }
}
