/*
 * Makes the per-item score labels in a score review dialog clickable, based on the host's
 * recognition result. It walks two result lists in turn. For each entry whose index is not
 * negative, it underlines the child text view at the same position in layoutScoreType3 or
 * layoutScoreType4 and attaches a TextClickListener. A third label, tvScoreType5, is underlined,
 * enabled and given an ItemClickHandler only when the struction info has indexes. Every step reads
 * the host's binding and recognition result through checkNotNull, so this must run only after both
 * exist, or it throws.
 */
package app.playback;

import android.graphics.Paint;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewGroupKt;
import androidx.viewbinding.ViewBinding;

import com.welrora.drameren.model.PenStroke;
import databinding.ScoreReviewBinding;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import app.user.ui.ItemClickHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 whose invoke does all the binding work, using the host dialog and stroke list captured
 * when it was built.
 */
public final class BindScoreTypes extends Lambda implements Function0 {
    public final WritePlaybackDialog host;
    public final List<PenStroke> strokes;

    public BindScoreTypes(WritePlaybackDialog host, List<PenStroke> strokes) {
        super(0);
        this.host = host;
        this.strokes = strokes;
    }

    @Override
    public final Object invoke() {
        WritePlaybackDialog $host = this.host;
        ScoreSdkResultBean recognitionResultBean = $host.scoreResult.getRecognitionResultBean();
        // Throws if the score result has no recognition result yet, so callers must only invoke
        // this once recognition data is present.
        Intrinsics.checkNotNull(recognitionResultBean);
        List<ScoreSdkResultBean.InfoBean> z109strokeLength = recognitionResultBean.getZ109strokeLength();
        Intrinsics.checkNotNull(z109strokeLength);
        // List position i doubles as the child index in layoutScoreType3. Each clickable entry
        // therefore needs a child at that position, and that child must be an AppCompatTextView;
        // ViewGroupKt.get throws IndexOutOfBoundsException for a missing child.
        int n1 = z109strokeLength.size();
        int i = 0;
        while (i < n1) {

            // For example, indexes [2, -1, 5] underline and wire children 0 and 2, while child 1
            // keeps its plain style and gets no listener.
            List<ScoreSdkResultBean.InfoBean> list1 = z109strokeLength;

            // Only items with a stroke index are made clickable
            if (list1.get(i).getIndex() < 0) {
                ++i;
                continue;
            }

            WritePlaybackDialog dialog = $host;

            ViewBinding viewBinding = dialog.binding;
            Intrinsics.checkNotNull(viewBinding);
            LinearLayout layoutScoreType3 = ((ScoreReviewBinding) viewBinding).layoutScoreType3;
            Intrinsics.checkNotNullExpressionValue(layoutScoreType3, "binding.layoutScoreType3");

            AppCompatTextView tv = (AppCompatTextView)ViewGroupKt.get(layoutScoreType3, i);
            // OR-ing in the underline flag keeps whatever paint flags the view already had.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            WritePlaybackDialog host = this.host;
            List<PenStroke> list3 = this.strokes;
            AppCompatTextView v = tv;
            int i1 = i;
            List<ScoreSdkResultBean.InfoBean> list2 =  list1;

            // The listener gets the whole list plus the position i1, so one click handler class
            // can serve every entry of either list.
            v.setOnClickListener(new TextClickListener(host, v, list3, list2, i1));
            ++i;
        }

        ScoreSdkResultBean recognitionResultBean2 = $host.scoreResult.getRecognitionResultBean();
        Intrinsics.checkNotNull(recognitionResultBean2);
        List<ScoreSdkResultBean.InfoBean> z110spacingStructure = recognitionResultBean2.getZ110spacingStructure();
        Intrinsics.checkNotNull(z110spacingStructure);
        int n2 = z110spacingStructure.size();
        i = 0;
        // Same handling for the spacing list, this time against the children of layoutScoreType4.
        while (i < n2) {

            List<ScoreSdkResultBean.InfoBean> list1 = z110spacingStructure;

            if (list1.get(i).getIndex() < 0) {
                ++i;
                continue;
            }

            WritePlaybackDialog dialog = $host;
            ViewBinding viewBinding = dialog.binding;
            Intrinsics.checkNotNull(viewBinding);
            LinearLayout layoutScoreType4 = ((ScoreReviewBinding) viewBinding).layoutScoreType4;
            Intrinsics.checkNotNullExpressionValue(layoutScoreType4, "binding.layoutScoreType4");

            AppCompatTextView tv = (AppCompatTextView)ViewGroupKt.get(layoutScoreType4, i);
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            WritePlaybackDialog host = this.host;
            List<PenStroke> list3 = this.strokes;
            AppCompatTextView v = tv;
            int i1 = i;
            List<ScoreSdkResultBean.InfoBean> list2 =  list1;

            v.setOnClickListener(new TextClickListener(host, v, list3, list2, i1));
            ++i;

        }

        ScoreSdkResultBean recognitionResultBean1 = $host.scoreResult.getRecognitionResultBean();
        Intrinsics.checkNotNull(recognitionResultBean1);
        ScoreSdkResultBean.StructionInfoBean z111struction = recognitionResultBean1.getZ111struction();
        Intrinsics.checkNotNull(z111struction);
        // With an empty index list, tvScoreType5 is left exactly as it was: no underline, no
        // enable and no listener.
        if (!z111struction.getIndexes().isEmpty()) {
            ViewBinding binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            ScoreReviewBinding score_it = (ScoreReviewBinding)binding;
            binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            score_it.tvScoreType5.setPaintFlags(((ScoreReviewBinding)binding).tvScoreType5.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            ((ScoreReviewBinding)binding).tvScoreType5.setEnabled(true);
            // The handler receives the struction info itself rather than a position, because this
            // label stands for a single entry.
            binding = $host.binding;
            Intrinsics.checkNotNull(binding);
            ((ScoreReviewBinding)binding).tvScoreType5.setOnClickListener(new ItemClickHandler($host, this.strokes, z111struction, 1));
        }

        // Returning Unit satisfies the Function0 contract; nothing else reads the result.
        return Unit.INSTANCE;
    }
}
