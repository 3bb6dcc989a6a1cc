/*
 * Runs after one entry's audio: it paints the text view in the captured colour, then either fires
 * the completion when the entry is the last of the info list or calls fillSoundScoreType3 for the
 * following entry, so repeated steps walk the list in order.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import kotlin.jvm.functions.Function0;
import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class ScoreAudioStepAction extends Lambda implements Function0 {
    public final WritePlaybackDialog2 $this_runCatching;
    public final Function0<Unit> $onComplete;
    public final AppCompatTextView $tv;
    public final int $selectedColor;
    public final int $index;
    public final List<ScoreSdkResultBean.InfoBean> $info;
    public final List<PenStroke> $writeStrokeList;

    public ScoreAudioStepAction(AppCompatTextView appCompatTextView, int n, int n2, List<ScoreSdkResultBean.InfoBean> list, Function0<Unit> function0, WritePlaybackDialog2 writePlaybackDialog, List<PenStroke> list2) {
        super(0);
        this.$tv = appCompatTextView;
        this.$selectedColor = n;
        this.$index = n2;
        this.$info = list;
        this.$onComplete = function0;
        this.$this_runCatching = writePlaybackDialog;
        this.$writeStrokeList = list2;
    }

    @Override
    public final Object invoke() {
        // The colour is set before the branch, so the finished entry is updated on the final step
        // too.
        this.$tv.setTextColor(this.$selectedColor);
        // Last-entry test: with three info entries, index 2 equals size minus one and ends the
        // walk, while index 0 goes on to index 1.
        if (this.$index == this.$info.size() - 1) {
            this.$onComplete.invoke();
        } else {
            int n = this.$index + 1;
            WritePlaybackDialog2 writePlaybackDialog = this.$this_runCatching;
            List<PenStroke> list = this.$writeStrokeList;
            Function0<Unit> function0 = this.$onComplete;
            // Recurses through fillSoundScoreType3, which carries the same strokes and completion
            // to the next entry.
            WritePlaybackDialog2.fillSoundScoreType3(n, writePlaybackDialog, list, function0);
        }
        return Unit.INSTANCE;
    }
}
