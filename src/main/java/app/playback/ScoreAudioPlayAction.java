/*
 * Deferred step that plays a list of audio URLs through the shared AudioPlayerManager and gives
 * the player a ScoreTypeTextCallback built from every other captured value, so the text view,
 * index range, info list, completion, dialog and strokes are handed on as the same references.
 * Nothing plays until invoke is called.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;

import app.pen.common.AudioPlayerManager;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class ScoreAudioPlayAction extends Lambda implements Function0 {
    public final List<String> $audioUrls;
    public final Function0<Unit> $onComplete;
    public final WritePlaybackDialog2 $this_runCatching;
    public final List<PenStroke> $writeStrokeList;
    public final AppCompatTextView $tv;
    public final List<ScoreSdkResultBean.InfoBean> $info;
    public final int $index;
    public final int $endIndex;

    /**
     * Argument order differs from field order: the two ints arrive as index then endIndex, and the
     * dialog comes after the completion.
     */
    public ScoreAudioPlayAction(List<String> list, AppCompatTextView appCompatTextView, int n, int n2, List<ScoreSdkResultBean.InfoBean> list2, Function0<Unit> function0, WritePlaybackDialog2 writePlaybackDialog, List<PenStroke> list3) {
        super(0);
        this.$audioUrls = list;
        this.$tv = appCompatTextView;
        this.$index = n;
        this.$endIndex = n2;
        this.$info = list2;
        this.$onComplete = function0;
        this.$this_runCatching = writePlaybackDialog;
        this.$writeStrokeList = list3;
    }

    @Override
    public final Object invoke() {
        // The callback object is handed to playAudios, not run here, so the text update and any
        // later step wait on the player calling it.
        AudioPlayerManager.Companion.getInstance().playAudios(this.$audioUrls, new ScoreTypeTextCallback(this.$tv, this.$index, this.$endIndex, this.$info, this.$onComplete, this.$this_runCatching, this.$writeStrokeList));
        return Unit.INSTANCE;
    }
}
