/*
 * Shows page records for editing in item_workbook_page_record_list, with the row at position 0
 * always drawn as an add entry rather than as a record. Each row's taps go to a
 * HomeworkClickListener given the add flag, this adapter and the bean. Every other row shows the
 * record image and either a writing label or a formatted time. DiffUtil matches rows by
 * homeworkId.
 */
package adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import app.paging.BaseListAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import glide.GlideRequests
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkBookPageRecordEditAdapter(
    @JvmField val onRecordClick: (WorkBookPageRecordBean) -> Unit,
    @JvmField val onAddClick: () -> Unit,
    @JvmField val onPageClick: () -> Unit
) :
    BaseListAdapter<WorkBookPageRecordBean>(diffCallback) {
    override fun bindItem(holder: BaseViewHolder, item: WorkBookPageRecordBean, position: Int) {
        val bean = item

        // The first item is the "add" entry
        val add = position == 0

        // Whatever bean sits at position 0 is not drawn there: only the add icon shows, while the
        // record image and time text are hidden.
        holder.setVisibleOrGone(R.id.ivPageRecordAdd, add)
        holder.setVisibleOrGone(R.id.ivPageRecordImage, !add)
        holder.setVisibleOrInvisible(R.id.tvPageRecordTime, !add)

        holder.itemView.setOnClickListener(HomeworkClickListener(add, this, bean))

        if (!add) {
            // Only the exact string "-1" selects the writing branch, which loads the image
            // bypassing both caches and shows the write_ing text. Any other id shows hwTime, taken
            // as seconds, formatted as year/month/day followed by hours and minutes.
            val rt = if (bean.homeworkId == "-1") {
                val context = context
                if (!(context is Activity && context.isDestroyed)) {
                    (Glide.with(context) as GlideRequests).load(bean.imageUrl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(
                            holder.getView(R.id.ivPageRecordImage) as ImageView
                        )
                }
                context.getString(R.string.write_ing)
            } else {
                val context = context
                if (!(context is Activity && context.isDestroyed)) {
                    (Glide.with(context) as GlideRequests).load(bean.imageUrl)
                        .into(holder.getView(R.id.ivPageRecordImage) as ImageView)
                }

                val m1 = (bean.hwTime).toLong() * 1000L
                val d1 = Date(m1)

                SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(d1)
            }

            // The add row never sets this text; the visibility call above keeps it hidden there.
            holder.setText(R.id.tvPageRecordTime, rt)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_workbook_page_record_list
    }

    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<WorkBookPageRecordBean>() {
            override fun areItemsTheSame(
                oldItem: WorkBookPageRecordBean,
                newItem: WorkBookPageRecordBean
            ) = oldItem.homeworkId == newItem.homeworkId

            override fun areContentsTheSame(
                oldItem: WorkBookPageRecordBean,
                newItem: WorkBookPageRecordBean
            ) = oldItem == newItem
        }
    }
}
