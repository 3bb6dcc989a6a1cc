/*
 * Deferred step in the per-entry walk over an info list. When invoked, it plays the given audio.
 * After playback, ScoreTypeStepAction recolours the label and either moves to the next entry
 * through WritePlaybackDialog.playZ109Sound or runs the finish callback. This class only carries
 * its captured values through to that step.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;

import app.pen.common.AudioPlayerManager;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreTypeLoadAction extends Lambda implements Function0 {
    public final List<String> $audioUrls;
    public final AppCompatTextView $textView;
    public final int $color;
    public final int $index;
    public final List<ScoreSdkResultBean.InfoBean> $infoList;
    public final Function0<Unit> $onFinish;
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;

    /**
     * $index is the current entry's position in $infoList. The next step compares it with the last
     * position, size - 1, to decide whether to stop. $onFinish is passed along unchanged so that
     * only the last entry calls it.
     */
    public ScoreTypeLoadAction(List<String> list, AppCompatTextView appCompatTextView, int i, int i2, List<ScoreSdkResultBean.InfoBean> list2, Function0<Unit> function0, WritePlaybackDialog writePlaybackDialog, List<PenStroke> list3) {
        super(0);
        this.$audioUrls = list;
        this.$textView = appCompatTextView;
        this.$color = i;
        this.$index = i2;
        this.$infoList = list2;
        this.$onFinish = function0;
        this.this$0 = writePlaybackDialog;
        this.$writeStrokeList = list3;
    }

    @Override
    public final Object invoke() {
        AudioPlayerManager instance = AudioPlayerManager.companion.getInstance();
        Function0 scoreTypeStepAction = new ScoreTypeStepAction(this.$textView, this.$color, this.$index, this.$infoList, this.$onFinish, this.this$0, this.$writeStrokeList);
        instance.playAudios(this.$audioUrls, scoreTypeStepAction);
        return Unit.INSTANCE;
    }
}
