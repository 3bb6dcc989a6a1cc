/*
 * Shows workbook pages as a recycler list whose rows carry a Glide-loaded page image and a
 * page-number label. BaseListAdapter compares list updates with the shared CoursePageDiffCallback.
 * Each row's click is routed through a ScheduleItemClickListener built from this adapter and that
 * row's bean.
 */
package course

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.course.PageClickHandler
import com.welrora.xzwy.mvvm.model.WorkBookPageBean
import app.paging.BaseListAdapter
import app.paging.BaseListAdapter.BaseViewHolder
import app.competition.coroutines.ScheduleItemClickListener
import glide.GlideRequests

/**
 * 作业本页面列表适配器。
 *
 * 使用BaseListAdapter+Glide加载页面图片。
 *
 * @param onPageClick 页面点击回调
 */
class CoursePageAdapter(onPageClick: PageClickHandler) :
    BaseListAdapter<WorkBookPageBean>(diffCallback) {

    /**
     * This assignment compiles only because PageClickHandler is assignable to (WorkBookPageBean)
     * -> Unit.
     */
    @JvmField val onPageClick: (WorkBookPageBean) -> Unit = onPageClick

    companion object {
        /**
         * A single callback instance is shared by every adapter, which works because the callback
         * holds no state.
         */
        @JvmField val diffCallback = CoursePageDiffCallback()
    }

    /**
     * DiffUtil.ItemCallback实现，用于列表更新
     */
    class CoursePageDiffCallback : DiffUtil.ItemCallback<WorkBookPageBean>() {
        override fun areItemsTheSame(
            oldItem: WorkBookPageBean,
            newItem: WorkBookPageBean
        ): Boolean {
            // Row identity is lessonPageId alone, so a bean whose other fields changed keeps its
            // row and is only rebound.
            return oldItem.lessonPageId == newItem.lessonPageId
        }

        override fun areContentsTheSame(
            oldItem: WorkBookPageBean,
            newItem: WorkBookPageBean
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.course_page_list_item
    }

    override fun bindItem(holder: BaseViewHolder, bean: WorkBookPageBean, position: Int) {
        holder.itemView.setOnClickListener(ScheduleItemClickListener(this, 1, bean))

        val context = context
        val imageUrl = bean.pageImg
        val imageView = holder.findViewById(R.id.ivPageImage) as ImageView

        // 检查context是否有效，Activity已销毁时不加载图片
        if (!(context is Activity && context.isDestroyed)) {
            // 使用Glide加载图片
            (Glide.with(context) as GlideRequests)
                .load(imageUrl)
                .into(imageView)
        }
        // 设置页面编号
        val template = context.getString(R.string.work_page, bean.pageId)
        // This runs even when the image load was skipped, and getString places pageId into the
        // work_page template.
        holder.setText(R.id.tvPageNumber, String.format(template))
    }
}
