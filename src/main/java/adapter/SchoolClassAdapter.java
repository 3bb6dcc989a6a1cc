/*
 * Binds school class entries into a paged list. The diff callback lets the list match rows by
 * class id and redraw only rows whose data changed. Each bound row gets a status label worked out
 * from the current time and a title, and its taps reach onItemClick through ItemClickListener with
 * kind 0.
 */
package adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import app.paging.BaseListAdapter;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.SchoolClassListBean;
import com.welrora.xzwy.mvvm.workbook.activity.ClassItemClickLambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SchoolClassAdapter extends BaseListAdapter<SchoolClassListBean.SchoolClassBean> {

    public final Function1<SchoolClassListBean.SchoolClassBean, Unit> onItemClick;

    public static final DiffUtil.ItemCallback diffCallback;

    static {
        diffCallback = new DiffUtil.ItemCallback() {
            @Override
            public final boolean areContentsTheSame(Object oldObject, Object newObject) {
                SchoolClassListBean.SchoolClassBean oldItem = (SchoolClassListBean.SchoolClassBean) oldObject;
                SchoolClassListBean.SchoolClassBean newItem = (SchoolClassListBean.SchoolClassBean) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Contents match only when the beans are equal by equals, so a change in any
                // compared field rebinds that row.
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public final boolean areItemsTheSame(Object oldObject, Object newObject) {
                SchoolClassListBean.SchoolClassBean oldItem = (SchoolClassListBean.SchoolClassBean) oldObject;
                SchoolClassListBean.SchoolClassBean newItem = (SchoolClassListBean.SchoolClassBean) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Identity rests on the class id alone, so an entry whose other fields change is
                // updated in place instead of being removed and reinserted.
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }
        };
    }

    public SchoolClassAdapter(ClassItemClickLambda onItemClick) {
        super(diffCallback);
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.school_class_item;
    }

    @Override
    public final void bindItem(BaseListAdapter.BaseViewHolder holder, SchoolClassListBean.SchoolClassBean item, int position) {
        SchoolClassListBean.SchoolClassBean schoolClassBean = (SchoolClassListBean.SchoolClassBean) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new listener is set on every bind because holders are reused; without it a recycled
        // row would report the item it showed before.
        holder.itemView.setOnClickListener(new ItemClickListener(this, schoolClassBean, 0));
        // An isApp value of 1 shows the ended label at once, without looking at the start and end
        // times.
        if (schoolClassBean.isApp() == 1) {
            holder.setTextColor2(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.colorTextNotImportant));
            holder.setText2(R.id.tvStatus, getContext().getString(R.string.after_class_homework_end));
        } else {
            // The clock is cut to whole seconds before comparing, so start and end are read as
            // seconds. Example: now 1000 and start 1200 gives not started; start 900 and end 1000
            // gives ended, because the end bound is inclusive; start 900 and end 1100 gives in
            // progress.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            if (currentTimeMillis < schoolClassBean.getStartTime()) {
                holder.setTextColor2(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.colorTextNoStart));
                holder.setText2(R.id.tvStatus, getContext().getString(R.string.after_class_homework_no_start));
            } else if (currentTimeMillis >= schoolClassBean.getEndTime()) {
                holder.setTextColor2(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.colorTextNotImportant));
                holder.setText2(R.id.tvStatus, getContext().getString(R.string.after_class_homework_end));
            } else {
                holder.setTextColor2(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.colorTexting));
                holder.setText2(R.id.tvStatus, getContext().getString(R.string.after_class_homework_doing));
            }
        }
        // An empty title falls back to the creation time, scaled from seconds to milliseconds and
        // formatted as month, day, hours and minutes with fixed literal text, in the default
        // locale.
        if (schoolClassBean.getTitle().length() > 0) {
            holder.setText2(R.id.tvTitle, schoolClassBean.getTitle());
            return;
        }
        Date date = new Date(schoolClassBean.getCreateTime() * 1000);
        String format = new SimpleDateFormat("MM月dd日HH:mm课堂", Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        holder.setText2(R.id.tvTitle, format);
    }
}
