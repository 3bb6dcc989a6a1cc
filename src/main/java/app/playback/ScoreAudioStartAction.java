/*
 * Starts one step of a per-entry audio walk: invoke plays the entry's audio URLs and gives the
 * player a ScoreAudioStepAction, which colours the text view and then either finishes or moves to
 * the next entry of the info list. The captured values are passed through untouched, so the same
 * stroke list and completion reach every step.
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
public final class ScoreAudioStartAction extends Lambda implements Function0 {
    public final List<String> $audioUrls;
    public final Function0<Unit> $onComplete;
    public final WritePlaybackDialog2 $this_runCatching;
    public final List<PenStroke> $writeStrokeList;
    public final AppCompatTextView $tv;
    public final int $selectedColor;
    public final int $index;
    public final List<ScoreSdkResultBean.InfoBean> $info;

    /**
     * Unlike ScoreAudioPlayAction, the first int here is a colour and the second is the entry
     * index.
     */
    public ScoreAudioStartAction(List<String> list, AppCompatTextView appCompatTextView, int n, int n2, List<ScoreSdkResultBean.InfoBean> list2, Function0<Unit> function0, WritePlaybackDialog2 writePlaybackDialog, List<PenStroke> list3) {
        super(0);
        this.$audioUrls = list;
        this.$tv = appCompatTextView;
        this.$selectedColor = n;
        this.$index = n2;
        this.$info = list2;
        this.$onComplete = function0;
        this.$this_runCatching = writePlaybackDialog;
        this.$writeStrokeList = list3;
    }

    @Override
    public final Object invoke() {
        AudioPlayerManager.Companion.getInstance().playAudios(this.$audioUrls, new ScoreAudioStepAction(this.$tv, this.$selectedColor, this.$index, this.$info, this.$onComplete, this.$this_runCatching, this.$writeStrokeList));
        return Unit.INSTANCE;
    }
}
