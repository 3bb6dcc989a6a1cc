/*
 * Click listener that selects the word at a fixed position in the dictation-writing activity,
 * passing false as selectWord's second argument.
 */
package dictation;

import android.view.View;

import com.welrora.xzwy.mvvm.dictation.activity.DictationWriteActivity;

import kotlin.jvm.internal.Intrinsics;
public final class StrokeClickListener implements View.OnClickListener {
    public final DictationWriteActivity activity;
    public final int position;

    public StrokeClickListener(DictationWriteActivity activity, int position) {
        this.activity = activity;
        // The position is fixed when the listener is built, so a click always selects this index,
        // even if the list has changed since.
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        int i = DictationWriteActivity.DEFAULT_INDEX;
        DictationWriteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.selectWord(this.position, false);
    }


}
