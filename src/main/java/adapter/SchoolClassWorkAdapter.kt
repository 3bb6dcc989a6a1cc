/*
 * Binds class homework entries into a paged list. Each row shows a star count, a creation time, a
 * page label, a cover image and a class-style background, and taps are reported through
 * onItemClick. Rows reuse the shared record layout, so bindItem hides the score, practice, trophy
 * and wall views that it never fills. DiffUtil matches rows by id and rebinds them when the bean's
 * equals reports a change.
 */
package adapter

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import app.paging.BaseListAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean.SchoolClassWorkBean
import glide.GlideRequests
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SchoolClassWorkAdapter(val onItemClick: (SchoolClassWorkBean) -> Unit) :
    BaseListAdapter<SchoolClassWorkBean>(diffCallback) {
    override fun bindItem(holder: BaseViewHolder, item: SchoolClassWorkBean, position: Int) {
        val bean = item

        // These four views are hidden on every bind, so a recycled row never shows them in this
        // list.
        holder.setVisibleOrInvisible(R.id.tvScore, false)
        holder.setVisibleOrGone(R.id.tvInPractice, false)
        holder.setVisibleOrInvisible(R.id.ivTrophy, false)
        holder.setVisibleOrInvisible(R.id.ivWallLogo, false)
        holder.setText(R.id.tvFlowerCount, "${bean.star}")

        // createTime is treated as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms for
        // Date, then it is formatted in the device's default locale and time zone.
        val m1 = (bean.createTime).toLong() * 1000L
        val d1 = Date(m1)
        val rt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(d1)


        holder.setText(R.id.tvPageRecordTime, rt)

        holder.setVisibleOrGone(R.id.tvHomeworkType, true)

        holder.setLayoutBackground(R.drawable.work_item_class_bg)

        val context = context
        // Skip image loading once the hosting activity is gone
        if (!(context is Activity && context.isDestroyed)) {
            (Glide.with(context) as GlideRequests).load(bean.picurl)
                .into(holder.getView(R.id.ivPageRecordImage) as ImageView)
        }

        holder.setText(R.id.tvPageId, bean.page)

        // The listener captures this bind's bean, so rebinding a recycled row replaces the earlier
        // item with the new one.
        holder.itemView.setOnClickListener {
            onItemClick(bean)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_work_all_record_list
    }

    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<SchoolClassWorkBean>() {
            override fun areItemsTheSame(
                oldItem: SchoolClassWorkBean,
                newItem: SchoolClassWorkBean
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SchoolClassWorkBean,
                newItem: SchoolClassWorkBean
            ) = oldItem == newItem
        }
    }
}
