/*
 * Shows workbooks as rows of cover image and course name in item_home_my_workbook, and passes the
 * tapped workbook to onCourseClick. DiffUtil treats rows with the same courseId as one item and
 * rebinds them when equals reports a change.
 */
package adapter

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import app.paging.BaseListAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookBean
import glide.GlideRequests

class WorkBookAdapter(@JvmField val onCourseClick: (WorkBookBean) -> Unit) :
    BaseListAdapter<WorkBookBean>(diffCallback) {
    override fun bindItem(holder: BaseViewHolder, item: WorkBookBean, position: Int) {
        val bean = item

        // The listener is set on every bind, so a recycled row reports the bean it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener {
            onCourseClick(bean)
        }

        val context = context
        // Skip image loading once the hosting activity is gone
        if (!(context is Activity && context.isDestroyed)) {
            (Glide.with(context) as GlideRequests).load(bean.courseCover)
                .into(holder.getView(R.id.ivCourseCover) as ImageView)
        }

        holder.setText(R.id.tvCourseName, bean.courseName)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_home_my_workbook
    }

    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<WorkBookBean>() {
            // Identity is courseId alone, so two entries sharing a courseId are treated as the
            // same row.
            override fun areItemsTheSame(oldItem: WorkBookBean, newItem: WorkBookBean) =
                oldItem.courseId == newItem.courseId

            override fun areContentsTheSame(oldItem: WorkBookBean, newItem: WorkBookBean) =
                oldItem == newItem
        }
    }
}
