/*
 * Receives the stroke list for a word and, only when the stroke view already has a bitmap,
 * replaces the activity's strokeHistory with it and posts a SwitchRunnable to the view. An empty
 * list or a view without a bitmap leaves the history untouched and draws nothing.
 */
package app.competition.coroutines;

import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import databinding.ActivityWriteCompetitionBinding;
import runnable.SwitchRunnable;

import java.util.ArrayList;
import java.util.List;

public final class StrokeListLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionActivity this$0;

    public StrokeListLambda(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.this$0 = writeCompetitionActivity;
    }

    public final Object invoke(Object obj) {
        List<PenStroke> list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "wordStrokeList");
        if (list.size() > 0) {
            WriteCompetitionActivity writeCompetitionActivity = this.this$0;
            int i = 0;
            // i becomes 1 only when strokeView.bitmap is non-null, which guards the history update
            // and the posted redraw.
            if (((ActivityWriteCompetitionBinding) writeCompetitionActivity.getBinding()).strokeView.bitmap != null) {
                i = 1;
            }
            if (i != 0) {
                // clear followed by addAll leaves the history holding exactly this list. The same
                // list is then passed to SwitchRunnable, which post queues on the view's thread
                // after the history is updated.
                ArrayList arrayList = writeCompetitionActivity.strokeHistory;
                arrayList.clear();
                arrayList.addAll(list);
                ((ActivityWriteCompetitionBinding) writeCompetitionActivity.getBinding()).strokeView.post(new SwitchRunnable(list, 5, this.this$0));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
