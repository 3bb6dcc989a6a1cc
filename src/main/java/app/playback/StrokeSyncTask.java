/*
 * Pairs the standard strokes captured at construction with the written strokes passed to invoke,
 * and starts their replay side by side. Both lists are stripped of empty strokes in place. A delay
 * list is then built for each side, and a ScoreStrokeRenderTask carrying the strokes and delays is
 * posted to each HandWriteView.
 */
package app.playback;

import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;

import java.util.ArrayList;
import java.util.List;

import databinding.DialogWritePlaybackBinding;

public final class StrokeSyncTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WritePlaybackDialog2 owner;
    public final List<PenStroke> strokes;

    public StrokeSyncTask(WritePlaybackDialog2 owner, List<PenStroke> strokes) {
        super(1);
        this.owner = owner;
        this.strokes = strokes;
    }

    @Override
    public final Object invoke(Object o) {
        List writeStrokeList = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writeStrokeList, "writeStrokeList");
        WritePlaybackDialog2 owner = this.owner;
        androidx.viewbinding.ViewBinding binding = owner.binding;
        // These binding checks sit outside the try, so invoking this after the dialog's binding is
        // cleared throws instead of being swallowed.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        HandWriteView standardStrokeView = ((DialogWritePlaybackBinding) binding).standardStrokeView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(standardStrokeView, "binding.standardStrokeView");
        List<PenStroke> standardStrokeList = this.strokes;
        androidx.viewbinding.ViewBinding writeBinding = owner.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(writeBinding);
        HandWriteView writeStrokeView = ((DialogWritePlaybackBinding) writeBinding).writeStrokeView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(writeStrokeView, "binding.writeStrokeView");
        int initialIndex = WritePlaybackDialog2.INITIAL_INDEX;

        try {
            // Removal mutates both lists in place, so they must be mutable; it also guarantees
            // that no written stroke has zero points when used as a divisor below.
            kotlin.collections.CollectionsKt.removeAll(standardStrokeList, EmptyStrokeFilter.INSTANCE);
            kotlin.collections.CollectionsKt.removeAll(writeStrokeList, EmptyStrokeFilter2.INSTANCE);
            int minSize = standardStrokeList.size();
            int writeSize = writeStrokeList.size();
            if (minSize > writeSize) {
                minSize = writeSize;
            }

            int maxSize = standardStrokeList.size();
            int writeCount = writeStrokeList.size();
            if (maxSize < writeCount) {
                maxSize = writeCount;
            }

            ArrayList standardStroke = new ArrayList<>();
            ArrayList writeStroke = new ArrayList<>();

            // Each written stroke is replayed at a pace scaled by its point count relative to the standard stroke.
            for (int i = 0; i < maxSize; i++) {
                long delay = owner.delayMillis;
                if (i < minSize) {
                    // With delayMillis 50, a standard stroke of 30 points and a written stroke of
                    // 60 points, the delay is 30/60*50 = 25; with 3000 written points it is 0.5,
                    // which truncates to 0 and is raised to 1 below.
                    long writeDelay = (long) ((float) standardStrokeList.get(i).getList().size()
                            / ((PenStroke) writeStrokeList.get(i)).getList().size() * delay);
                    if (writeDelay == 0L) {
                        writeDelay = 1L;
                    }
                    standardStroke.add(Long.valueOf(delay));
                    writeStroke.add(Long.valueOf(writeDelay));
                } else if (writeStrokeList.size() > i) {
                    writeStroke.add(Long.valueOf(delay));
                } else {
                    standardStroke.add(Long.valueOf(delay));
                }
            }

            try {
                // The standard view's post has its own try, so a failure there still lets the
                // written view's task be posted.
                standardStrokeView.post(new ScoreStrokeRenderTask(standardStrokeList, standardStrokeView, standardStroke, true, owner));
            } catch (Exception ignored) {
            }

            writeStrokeView.post(new ScoreStrokeRenderTask(writeStrokeList, writeStrokeView, writeStroke, false, owner));
        } catch (Exception ignored) {
        }

        return kotlin.Unit.INSTANCE;
    }
}
