/*
 * Holds one click action chosen by type, plus three untyped references whose meaning depends on
 * that type. Type 0 reads them as the feedback activity, an image path and its adapter: it removes
 * the path, makes sure a "" entry remains, and refreshes the adapter. Any other type reads them as
 * a WritePlaybackDialog, a stroke list and a StructionInfoBean: it resets the score colours
 * against tvScoreType5 and replays the strokes.
 */
package app.user.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.playback.NoOpAction;
import app.playback.WritePlaybackDialog;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;
import com.welrora.xzwy.mvvm.user.activity.FeedbackImageAdapter;

import java.util.List;

import databinding.ScoreReviewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

// Click listener shared by the feedback image delete button and the fifth score tab of the playback dialog
public final class ItemClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final Object extra;
    public final int type; // 0 = feedback image delete; otherwise score type 5

    /**
     * The casts in onClick must match type. A wrong pairing is not caught here; it throws
     * ClassCastException on the first click.
     */
    public ItemClickHandler(Object target, Object item, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FeedbackActivity activity = (FeedbackActivity) target;
                String item = (String) this.item;
                FeedbackImageAdapter adapter = (FeedbackImageAdapter) extra;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                List<String> paths = activity.imagePaths;
                // remove drops only the first equal path. If the removed item was "" itself, the
                // check below adds it back at the end of the list.
                paths.remove(item);
                if (!paths.contains("")) {
                    paths.add("");
                }
                // A full refresh is used because the list may change both by removal and by an
                // append.
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                WritePlaybackDialog dialog = (WritePlaybackDialog) target;
                List strokes = (List) item;
                ScoreSdkResultBean.StructionInfoBean info3 = (ScoreSdkResultBean.StructionInfoBean) extra;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(strokes, "$writeStrokeList");
                Intrinsics.checkNotNullParameter(info3, "$info3");

                ViewBinding viewBinding = dialog.binding;
                Intrinsics.checkNotNull(viewBinding);
                AppCompatTextView scoreType5TextView = ((ScoreReviewBinding) viewBinding).tvScoreType5;
                Intrinsics.checkNotNullExpressionValue(scoreType5TextView, "binding.tvScoreType5");

                // The colours are reset before playback starts, with tvScoreType5 as the view
                // passed in.
                WritePlaybackDialog.resetScoreColors(dialog, scoreType5TextView);
                dialog.playStrokes(strokes, 0L, false, info3.getIndexes(), NoOpAction.instance);
                return;
            }
        }
    }
}
