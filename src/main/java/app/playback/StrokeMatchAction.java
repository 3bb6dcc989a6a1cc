/*
 * Pairs standard strokes with written strokes and plays both side by side. It drops strokes from
 * both lists with StandardStrokeFilter and WriteStrokeFilter, builds one delay list per view, and
 * posts a StrokeViewPostRunnable to each view so drawing starts on the UI thread. Paired strokes
 * get separate times: the standard one gets the dialog's strokeDuration while the written one gets
 * a time scaled by the two point counts.
 */
package app.playback;

import android.view.View;

import kotlin.Unit;
import com.welrora.drameren.model.PenStroke;

import databinding.ScoreReviewBinding;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

import tasks.StrokeViewPostRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class StrokeMatchAction extends Lambda implements Function1 {
    public final ScoreReviewDialog $it;
    public final List<PenStroke> $standardStrokeList;

    public StrokeMatchAction(final ScoreReviewDialog it, final List<PenStroke> list) {
        super(1);
        this.$it = it;
        this.$standardStrokeList = list;
    }

    @Override
    public final Object invoke(final Object o) {
        final List writeStrokeList = (List) o;
        Intrinsics.checkNotNullParameter(writeStrokeList, "writeStrokeList");

        final ScoreReviewDialog it = this.$it;

        androidx.viewbinding.ViewBinding binding = it.binding;
        Intrinsics.checkNotNull(binding);
        View standardStrokeView = ((ScoreReviewBinding) binding).standardStrokeView;
        Intrinsics.checkNotNullExpressionValue(standardStrokeView, "binding.standardStrokeView");

        binding = it.binding;
        Intrinsics.checkNotNull(binding);
        View writeStrokeView = ((ScoreReviewBinding) binding).writeStrokeView;
        Intrinsics.checkNotNullExpressionValue(writeStrokeView, "binding.writeStrokeView");

        int type = ScoreReviewDialog.TYPE;
        StandardStrokeFilter standardStrokeFilter = StandardStrokeFilter.INSTANCE;
        List<PenStroke> standardStrokeList = this.$standardStrokeList;
        // removeAll changes both lists in place, so they must be mutable and the caller's lists
        // lose the filtered strokes.
        kotlin.collections.CollectionsKt.removeAll(standardStrokeList, standardStrokeFilter);
        kotlin.collections.CollectionsKt.removeAll(writeStrokeList, WriteStrokeFilter.INSTANCE);

        // min bounds the paired indices and max the loop length; e.g. 3 standard and 5 written
        // strokes give min 3 and max 5.
        final int min = Math.min(standardStrokeList.size(), writeStrokeList.size());
        final int max = Math.max(standardStrokeList.size(), writeStrokeList.size());
        final ArrayList standardDelays = new ArrayList<>();
        final ArrayList writeDelays = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            long duration = it.strokeDuration;
            // Paired index: with 40 standard points, 80 written points and a duration of 200, the
            // written delay is 40 / 80 × 200 = 100 while the standard delay stays 200.
            if (i < min) {
                // the written stroke's time is scaled by its point count relative to the standard stroke
                long delay = (long) ((float) standardStrokeList.get(i).getList().size() / ((PenStroke) writeStrokeList.get(i)).getList().size() * duration);
                // The cast truncates, e.g. 1 standard point against 500 written points at 200
                // gives 0.4, cast to 0; the floor of 1 keeps every written delay positive.
                if (delay == 0L) {
                    delay = 1L;
                }
                standardDelays.add(Long.valueOf(duration));
                writeDelays.add(Long.valueOf(delay));
            } else if (writeStrokeList.size() > i) {
                writeDelays.add(Long.valueOf(duration));
            } else {
                standardDelays.add(Long.valueOf(duration));
            }
        }
        // post defers each start to the UI thread; both runnables receive the same final argument
        // 1 and the same dialog.
        standardStrokeView.post(new StrokeViewPostRunnable(standardStrokeList, standardStrokeView, standardDelays, it, 1));
        writeStrokeView.post(new StrokeViewPostRunnable(writeStrokeList, writeStrokeView, writeDelays, it, 1));
        return Unit.INSTANCE;
    }
}
