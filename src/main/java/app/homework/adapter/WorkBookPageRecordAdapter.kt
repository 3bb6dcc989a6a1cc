/*
 * Binds workbook page records in a paged list, choosing each row's look and click handler from the
 * item's homework id and progress. Negative ids load the image through ViewBindingUtils and get a
 * PageSelectListener. Other ids load it with Glide and get a PageCheckListener, and show a grade,
 * trophy and wall icon only once progress reaches 100. Each bind first resets the optional views,
 * and all rows get the course name and a formatted page label at the end. The constructor's
 * callback is kept in both itemClickListener and onItemClick, and the diff callback matches rows
 * by homeworkId.
 */
package app.homework.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import glide.GlideApp
import app.image.ViewBindingUtils
import app.paging.BaseListAdapter
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean

class WorkBookPageRecordAdapter(
    activity: (WorkBookPageRecordBean) -> Unit
) : BaseListAdapter<WorkBookPageRecordBean>(diffCallback) {
    @JvmField
    val itemClickListener: (WorkBookPageRecordBean) -> Unit

    /** SwitchClickListener's name for the row click (its last kind). */
    @JvmField
    val onItemClick: (WorkBookPageRecordBean) -> Unit = activity

    override fun getLayoutRes(): Int {
        return R.layout.item_after_class_homework_detail
    }

    override fun bindItem(holder: BaseViewHolder, item: WorkBookPageRecordBean, position: Int) {
        holder.apply {

            // These views are hidden first because rows are recycled. Without this reset, a row
            // could keep a score, trophy, wall logo or practice tag from the item it showed
            // before.
            setVisibleOrInvisible(R.id.tvScore, false)
            setVisibleOrGone(R.id.tvInPractice, false)
            setVisibleOrInvisible(R.id.ivTrophy, false)
            setVisibleOrInvisible(R.id.ivWallLogo, false)
            setText2(R.id.tvFlowerCount, item.starNum.toString())
            // The type tag, its icon and the class background all depend on homeworkType being
            // exactly 1. Any other value gives the default background with both tag views gone.
            setVisibleOrGone(R.id.tvHomeworkType, item.homeworkType == 1)
            setVisibleOrGone(R.id.ivHomeworkType, item.homeworkType == 1)
            if (item.homeworkType == 1) {//课堂作业
                setLayoutBackground(R.drawable.work_item_class_bg)
            } else {//默认
                setLayoutBackground(R.drawable.work_item_default_bg)
            }
            // Only 0 counts as unselected. Any other isSelected value, such as 1 or 2, shows the
            // selected drawable.
            ViewBindingUtils.loadImage(
                context,
                if (item.isSelected == 0) R.drawable.homework_not_select else R.drawable.homework_selected,
                getView(R.id.img_select_status) as ImageView
            )
            // A negative id, such as -3, takes this branch whatever its progress, so it never
            // shows a score. Zero and positive ids go to the else branch.
            if (item.homeworkId.toInt() < 0) {
                ViewBindingUtils.loadImage(context, item.imageUrl, getView(R.id.ivPageRecordImage) as ImageView)
                itemView.setOnClickListener(
                    PageSelectListener(
                        item,
                        this@WorkBookPageRecordAdapter,
                        position
                    )
                )
                setVisibleOrGone(R.id.tvInPractice, true)
            } else {
                val imageView = getView(R.id.ivPageRecordImage) as ImageView
                // The load is skipped when ViewBindingUtils reports the context destroyed, leaving
                // the view with whatever image it already held.
                if (!ViewBindingUtils.isDestroyed(context)) {
                    (Glide.with(context) as GlideApp).load(item.imageUrl).into(imageView)
                }
                // Progress below 100, such as 99, shows the practice tag and no grade. Progress of
                // 100 or more shows the grade instead.
                if (item.process < 100) {
                    itemView.setOnClickListener(
                        PageCheckListener(
                            item,
                            this@WorkBookPageRecordAdapter,
                            position
                        )
                    )
                    setVisibleOrGone(R.id.tvInPractice, true)
                } else {
                    setVisibleOrInvisible(R.id.tvScore, true)
                    // The thresholds are checked from the top, so a score gets the first label it
                    // reaches. For example, 72.5 fails 85, passes 70 and gets the second label,
                    // while 59.9 gets the last.
                    val score = item.averageScore
                    setText2(
                        R.id.tvScore,
                        if (score >= 85.0f) "\u4f18"
                        else if (score >= 70.0f) "\u826f"
                        else if (score >= 60.0f) "\u4e2d"
                        else "\u5dee"
                    )
                    // The trophy and wall icons appear only for counts above zero. Zero or
                    // negative counts leave them hidden by the reset above.
                    if (item.trophyNum > 0) {
                        setVisibleOrInvisible(R.id.ivTrophy, true)
                    }
                    if (item.wall > 0) {
                        setVisibleOrInvisible(R.id.ivWallLogo, true)
                    }
                    itemView.setOnClickListener(
                        PageCheckListener(
                            item,
                            this@WorkBookPageRecordAdapter,
                            position,
                        )
                    )
                }
            }

            //设置页码，设置课程名
            setText2(R.id.tvPageRecordTime, item.courseName)
            // The page id fills the resource format string. String.format uses the device's
            // default locale here.
            String.format(
                context.getString(R.string.work_page),
                item.pageId
            ).apply {
                setText2(R.id.tvPageId, this)
            }
        }
    }

    companion object {
        @JvmField
        val diffCallback = WorkBookPageRecordDiffCallback()
    }

    class WorkBookPageRecordDiffCallback : DiffUtil.ItemCallback<WorkBookPageRecordBean>() {

        override fun areItemsTheSame(
            oldItem: WorkBookPageRecordBean,
            newItem: WorkBookPageRecordBean
        ): Boolean {
            // Identity is homeworkId alone, so two records with the same id are one row to
            // DiffUtil even if their pages differ.
            return oldItem.homeworkId == newItem.homeworkId
        }

        override fun areContentsTheSame(
            oldItem: WorkBookPageRecordBean,
            newItem: WorkBookPageRecordBean
        ): Boolean {
            // Any difference seen by WorkBookPageRecordBean.equals redraws the row.
            return oldItem == newItem
        }

    }

    init {
        itemClickListener = activity
    }
}
