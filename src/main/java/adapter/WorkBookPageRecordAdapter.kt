/*
 * Lists a workbook's page records, each row showing stars, time, homework type, image, status and
 * a page title resolved against pageInfos. bindItem first hides the score, practice, trophy and
 * wall views, then turns on only those the record's state calls for. A negative homeworkId loads
 * the image without caching and routes taps to onWriteClick. Otherwise, progress below 100 shows
 * the practice label, while a finished record shows its grade, trophy and wall marks; both of
 * these cases route taps to onPracticeClick. DiffUtil matches rows by homeworkId.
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
import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import glide.GlideRequests
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkBookPageRecordAdapter(
    private val pageInfos: List<WorkBookPageInfoBean>?,
    private val onPracticeClick: (WorkBookPageRecordBean) -> Unit,
    private val onWriteClick: (WorkBookPageRecordBean) -> Unit
) :
    BaseListAdapter<WorkBookPageRecordBean>(diffCallback) {
    override fun bindItem(holder: BaseViewHolder, item: WorkBookPageRecordBean, position: Int) {
        val bean = item

        // This reset is needed because the later branches only ever show these views; without it,
        // a recycled finished row would carry its score or trophy onto an unfinished one.
        holder.setVisibleOrInvisible(R.id.tvScore, false)
        holder.setVisibleOrGone(R.id.tvInPractice, false)
        holder.setVisibleOrInvisible(R.id.ivTrophy, false)
        holder.setVisibleOrInvisible(R.id.ivWallLogo, false)
        holder.setText(R.id.tvFlowerCount, "${bean.starNum}")

        // hwTime in seconds times 1000 gives the milliseconds Date expects, and the result is
        // shown with hours and minutes.
        val m1 = (bean.hwTime).toLong() * 1000L
        val d1 = Date(m1)
        val rt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(d1)


        holder.setText(R.id.tvPageRecordTime, rt)

        holder.setVisibleOrGone(R.id.tvHomeworkType, bean.homeworkType == 1)
        holder.setVisibleOrGone(R.id.ivHomeworkType, bean.homeworkType == 1)

        if (bean.homeworkType == 1) {
            holder.setLayoutBackground(R.drawable.work_item_class_bg)
        } else {
            holder.setLayoutBackground(R.drawable.work_item_default_bg)
        }


        // A negative homework id marks a record that is still being practised
        if (bean.homeworkId.toInt() < 0) {
            // This image skips both the memory cache and the disk cache, so every bind fetches it
            // again instead of showing a cached copy.
            val context = context
            if (!(context is Activity && context.isDestroyed)) {
                (Glide.with(context) as GlideRequests).load(bean.imageUrl).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(
                        holder.getView(R.id.ivPageRecordImage) as ImageView
                    )
            }

            holder.itemView.setOnClickListener {
                onWriteClick(bean)
            }

            holder.setVisibleOrGone(R.id.tvInPractice, true)
        } else {
            val context = context
            if (!(context is Activity && context.isDestroyed)) {
                (Glide.with(context) as GlideRequests).load(bean.imageUrl)
                    .into(holder.getView(R.id.ivPageRecordImage) as ImageView)
            }
            // A process value below 100 counts as unfinished, and 100 or above runs the grade
            // branch; for example, 99 shows the practice label and 100 shows a grade.
            if (bean.process < 100) {
                holder.setVisibleOrGone(R.id.tvInPractice, true)

                holder.itemView.setOnClickListener {
                    onPracticeClick(bean)
                }
            } else {
                holder.setVisibleOrInvisible(R.id.tvScore, true)

                // These are the same four bands as the wall list: 85 and up, 70 up to 85, 60 up to
                // 70, and below 60.
                val rt1 = when {
                    bean.averageScore >= 85 -> {
                        "优"
                    }
                    bean.averageScore >= 70 -> {
                        "良"
                    }
                    bean.averageScore >= 60 -> {
                        "中"
                    }
                    else -> {
                        "差"
                    }
                }

                holder.setText(R.id.tvScore, rt1)

                // The trophy and wall marks are only switched on here; when the counts are zero or
                // less, the reset at the top of bindItem leaves them hidden.
                if (bean.trophyNum > 0) {
                    holder.setVisibleOrInvisible(R.id.ivTrophy, true)
                }
                if (bean.wall > 0) {
                    holder.setVisibleOrInvisible(R.id.ivWallLogo, true)
                }

                holder.itemView.setOnClickListener {
                    onPracticeClick(bean)
                }
            }
        }

        // The page title comes from the first pageInfos entry whose page equals pageId. If there
        // is no match, the name is null or empty, or pageInfos itself is null or empty, the title
        // falls back to the work_page format string filled with pageId.
        if (!pageInfos.isNullOrEmpty()) {
            val bean1 = pageInfos.find { it.page == bean.pageId }

            val name = bean1?.name

            if (name.isNullOrEmpty()) {
                holder.setText(
                    R.id.tvPageId,
                    String.format(context.getString(R.string.work_page), bean.pageId)
                )
            } else {
                holder.setText(R.id.tvPageId, name)
            }
        } else {
            holder.setText(
                R.id.tvPageId,
                String.format(context.getString(R.string.work_page), bean.pageId)
            )
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_work_all_record_list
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

    /** The record list coming back to the front (after a page was written): the list loads again. */
    fun onPenResume() = refresh()
}
