/*
 * Advances the per-entry fillSoundScoreType4 loop of WritePlaybackDialog2 by one step. After
 * resetting a text view's color, it either runs the completion action or asks for the next index.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreTypeTextCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AppCompatTextView $textView;
    public final int $textColor;
    public final int $index;
    public final List<ScoreSdkResultBean.InfoBean> $infoList;
    public final Function0<Unit> $onComplete;
    public final WritePlaybackDialog2 $controller;
    public final List<PenStroke> $strokeList;

    public ScoreTypeTextCallback(AppCompatTextView appCompatTextView, int i, int i2, List<ScoreSdkResultBean.InfoBean> list, Function0<Unit> function0, WritePlaybackDialog2 writePlaybackDialog2, List<PenStroke> list2) {
        super(0);
        this.$textView = appCompatTextView;
        this.$textColor = i;
        this.$index = i2;
        this.$infoList = list;
        this.$onComplete = function0;
        this.$controller = writePlaybackDialog2;
        this.$strokeList = list2;
    }

    @Override
    public Unit invoke() {
        this.$textView.setTextColor(this.$textColor);
        // Compares against the last index of infoList. With three entries, index 2 runs onComplete
        // and index 0 calls fillSoundScoreType4 with 1. With an empty list the limit is -1, so
        // index 0 still moves on to 1.
        if (this.$index == this.$infoList.size() - 1) {
            this.$onComplete.invoke();
        } else {
            WritePlaybackDialog2.fillSoundScoreType4(this.$index + 1, this.$controller, this.$strokeList, this.$onComplete);
        }
        return Unit.INSTANCE;
    }
}
