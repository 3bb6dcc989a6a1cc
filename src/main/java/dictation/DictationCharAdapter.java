/*
 * Fills one list row per dictated character with its spelling, a stroke image, an icon for correct
 * or wrong, and the recognized text. The row layout is fixed by the constructor. The activity
 * passed in is kept and used as the Glide context for loading stroke images.
 */
package dictation;

import android.app.Activity;
import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.dictation.activity.DictationRecordDetailActivity;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;

import glide.GlideRequests;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class DictationCharAdapter extends BaseRecyclerAdapter<DictationRecordDetailBean.RecordBean.CharListBean> {

    public DictationCharAdapter(DictationRecordDetailActivity activity, List<DictationRecordDetailBean.RecordBean.CharListBean> list) {
        // Every row is built from the same child layout, so each view id used in convert must
        // exist in that layout.
        super(activity, R.layout.dictation_record_detail_list_item_child, list);
        this.activity = activity;
    }
    /**
     * Glide loads are tied to this activity's lifecycle instead of to the row view.
     */
    public final DictationRecordDetailActivity activity;

    @Override
    public final void convert(BaseViewHolder holder, DictationRecordDetailBean.RecordBean.CharListBean item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tvSpell, item.getSpell());
        // An empty character URL skips the image load completely.
        if (item.getCharUrl().length() > 0) {
            String url = item.getCharUrl();
            ImageView iv = (ImageView) holder.getView(R.id.ivStroke);
            Activity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(iv, "iv");
            // Glide will not start a request for a destroyed activity, so a row bound while the
            // screen is closing gets no image load.
            if (!context.isDestroyed()) {
                ((GlideRequests) Glide.with(context)).load(url).into(iv);
            }
        }
        // Only the value 1 counts as correct; 0, 2 or any other value shows the wrong icon.
        if (item.getCharCorrect() == 1) {
            ((ImageView) holder.getView(R.id.ivCorrect)).setImageResource(R.drawable.dictation_record_detail_correct_ic);
        } else {
            ((ImageView) holder.getView(R.id.ivCorrect)).setImageResource(R.drawable.dictation_record_detail_wrong_ic);
        }
        String recognize = item.getRecognize();
        // An empty recognition result shows "~" so that the cell is never blank.
        holder.setText(R.id.tvRecognize,
                recognize.length() == 0 ? "~" :
                recognize
        );
    }

}
