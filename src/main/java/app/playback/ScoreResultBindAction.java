/*
 * Makes the score-detail labels clickable once a recognition result is available. It walks two
 * info lists from the dialog's result. For each entry with a non-negative index, it underlines the
 * label at the same position in the matching layout and attaches a click listener. It then does
 * the same for the single fifth score label when the structure info lists any indexes. Every
 * listener gets this dialog and the written strokes.
 */
package app.playback;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewGroupKt;
import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import databinding.DialogWritePlaybackBinding;
import dictation.DictationClickListener;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScoreResultBindAction extends Lambda implements Function0 {
    public final WritePlaybackDialog2 this$0;
    public final List<PenStroke> $writeStrokeList;

    public ScoreResultBindAction(WritePlaybackDialog2 writePlaybackDialog2, List<PenStroke> list) {
        super(0);
        this.this$0 = writePlaybackDialog2;
        this.$writeStrokeList = list;
    }

    @Override
    public final Object invoke() {
        LinearLayout linearLayout;
        WritePlaybackDialog2 writePlaybackDialog2 = this.this$0;
        ScoreSdkResultBean recognitionResultBean = writePlaybackDialog2.scoreResult.getRecognitionResultBean();
        // Entries are matched to layout children by position. Child i of layoutScoreType3 must
        // exist for every passing entry i, or ViewGroupKt.get throws IndexOutOfBoundsException.
        List<ScoreSdkResultBean.InfoBean> z109strokeLength = recognitionResultBean.getZ109strokeLength();
        int size = z109strokeLength.size();
        for (int i = 0; i < size; i++) {
            // A negative index leaves that label plain and without a listener. Example: indexes
            // [2, -1, 0] underline and wire children 0 and 2 only.
            if (z109strokeLength.get(i).getIndex() >= 0) {
                ViewBinding bindingHolder = writePlaybackDialog2.binding;
                linearLayout = ((DialogWritePlaybackBinding) bindingHolder).layoutScoreType3;
                // The cast assumes every child of the layout is an AppCompatTextView.
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewGroupKt.get(linearLayout, i);
                // 8 = underline flag
                appCompatTextView.setPaintFlags(appCompatTextView.getPaintFlags() | 8);
                // The listener receives the whole list and the position i, not just the one entry.
                appCompatTextView.setOnClickListener(new ScoreInfoClickListener(this.this$0, appCompatTextView, this.$writeStrokeList, z109strokeLength, i));
            }
        }
        WritePlaybackDialog2 writePlaybackDialog22 = this.this$0;
        ScoreSdkResultBean recognitionResultBean2 = writePlaybackDialog22.scoreResult.getRecognitionResultBean();
        // Same position matching as above, but against layoutScoreType4 and with
        // ScoreInfoClickListener2.
        List<ScoreSdkResultBean.InfoBean> z110spacingStructure = recognitionResultBean2.getZ110spacingStructure();
        int size2 = z110spacingStructure.size();
        for (int i2 = 0; i2 < size2; i2++) {
            if (z110spacingStructure.get(i2).getIndex() >= 0) {
                ViewBinding bindingHolder2 = writePlaybackDialog22.binding;
                linearLayout = ((DialogWritePlaybackBinding) bindingHolder2).layoutScoreType4;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewGroupKt.get(linearLayout, i2);
                appCompatTextView2.setPaintFlags(appCompatTextView2.getPaintFlags() | 8);
                appCompatTextView2.setOnClickListener(new ScoreInfoClickListener2(this.this$0, appCompatTextView2, this.$writeStrokeList, z110spacingStructure, i2));
            }
        }
        WritePlaybackDialog2 writePlaybackDialog23 = this.this$0;
        ScoreSdkResultBean recognitionResultBean3 = writePlaybackDialog23.scoreResult.getRecognitionResultBean();
        ScoreSdkResultBean.StructionInfoBean z111struction = recognitionResultBean3.getZ111struction();
        // The fifth label is underlined, enabled and wired only when the structure info has at
        // least one index. With an empty index list it keeps whatever state it already had.
        if (!z111struction.getIndexes().isEmpty()) {
            ViewBinding bindingHolder3 = writePlaybackDialog23.binding;
            ViewBinding bindingHolder4 = writePlaybackDialog23.binding;
            ((DialogWritePlaybackBinding) bindingHolder3).tvScoreType5.setPaintFlags(((DialogWritePlaybackBinding) bindingHolder4).tvScoreType5.getPaintFlags() | 8);
            ViewBinding bindingHolder5 = writePlaybackDialog23.binding;
            ((DialogWritePlaybackBinding) bindingHolder5).tvScoreType5.setEnabled(true);
            ViewBinding bindingHolder6 = writePlaybackDialog23.binding;
            ((DialogWritePlaybackBinding) bindingHolder6).tvScoreType5.setOnClickListener(new DictationClickListener(writePlaybackDialog23, this.$writeStrokeList, z111struction, 1));
        }
        return Unit.INSTANCE;
    }
}
