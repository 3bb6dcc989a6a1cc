/*
 * Binds each homework submission record to one text row that shows when it was submitted and its
 * write percentage.
 */
package app.playback;

import android.content.Context;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.HomeworkPushRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CommitRecordAdapter extends BaseRecyclerAdapter<HomeworkPushRecordBean> {
    public CommitRecordAdapter(Context context, List<HomeworkPushRecordBean> beans) {
        // Every row uses the item_dialog_work_commit_record layout, and only its tvRecord view is
        // set.
        super(context, R.layout.item_dialog_work_commit_record, beans);
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    }

    @Override
    public void bindItem(BaseViewHolder holder, HomeworkPushRecordBean item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // createTime is in seconds
        holder.setText(R.id.tvRecord, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(item.getCreateTime()) * 1000)) + " \u63d0\u4ea4    " + item.getRectWritePercent() + '%');
    }
}
