/*
 * Runs after one entry's audio in the walk over an info list. It sets that entry's label to the
 * given colour. It then either calls the finish callback for the last entry or starts the next
 * entry through WritePlaybackDialog.playZ109Sound with the same dialog, strokes and finish
 * callback.
 */
package app.playback;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreTypeStepAction extends Lambda implements Function0 {
    public final AppCompatTextView $textView;
    public final int $color;
    public final int $index;
    public final List<ScoreSdkResultBean.InfoBean> $infoList;
    public final Function0<Unit> $onFinish;
    public final WritePlaybackDialog this$0;
    public final List<PenStroke> $writeStrokeList;

    public ScoreTypeStepAction(AppCompatTextView appCompatTextView, int i, int i2, List<ScoreSdkResultBean.InfoBean> list, Function0<Unit> function0, WritePlaybackDialog writePlaybackDialog, List<PenStroke> list2) {
        super(0);
        this.$textView = appCompatTextView;
        this.$color = i;
        this.$index = i2;
        this.$infoList = list;
        this.$onFinish = function0;
        this.this$0 = writePlaybackDialog;
        this.$writeStrokeList = list2;
    }

    @Override
    public final Object invoke() {
        // The colour is applied before the branch, so the last entry's label is also reset before
        // onFinish runs.
        this.$textView.setTextColor(this.$color);
        // Example with two entries: index 0 starts playZ109Sound with 1. Index 1 equals size - 1,
        // so onFinish runs and the chain ends.
        if (this.$index == this.$infoList.size() - 1) {
            this.$onFinish.invoke();
        } else {
            int i = this.$index + 1;
            WritePlaybackDialog.playZ109Sound(i, this.this$0, this.$writeStrokeList, this.$onFinish);
        }
        return Unit.INSTANCE;
    }
}
