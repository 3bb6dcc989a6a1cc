/*
 * Renders wall records as rows with an avatar, a name, a grade, star and trophy counts, the
 * homework type and a dated image, using the item_wall layout. bindItem sets the score, star and
 * date text on every bind and switches the trophy and type views either way, so recycled rows
 * carry none of these over. Taps go to a PageRecordClickListener built from this adapter and the
 * bean. DiffUtil matches rows by homeworkId and rebinds them when the bean's equals reports a
 * change.
 */
package adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import app.paging.BaseListAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import glide.GlideRequests
import util.ViewBindingUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WallRecordAdapter(@JvmField val onItemClick: (WorkBookPageRecordBean) -> Unit) :
    BaseListAdapter<WorkBookPageRecordBean>(diffCallback) {
    override fun bindItem(holder: BaseViewHolder, item: WorkBookPageRecordBean, position: Int) {
        val bean = item

        holder.itemView.setOnClickListener(PageRecordClickListener(this, bean))

        bean.head?.let { head ->
            ViewBindingUtils.loadImage(
                context,
                head,
                holder.getView(R.id.ivAvatar) as ImageView
            )
        }

        // Null or empty names fall back to the default nickname resource; the as? cast leaves the
        // view untouched when it is not a TextView.
        if (bean.name.isNullOrEmpty()) {
            (holder.getView(R.id.tvName) as? TextView)?.setText(R.string.user_nickname_default)
        } else {
            holder.setText(R.id.tvName, bean.name)
        }


        // averageScore falls into one of four grade labels, checked from the top down: 85 and
        // above gives the first, 70 up to 85 the second, 60 up to 70 the third, and anything lower
        // the fourth. For example, 72 fails the first test and passes the second.
        val rt = when {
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

        holder.setText(R.id.tvScore, rt)

        holder.setText(R.id.tvFlowerCount, "${bean.starNum}")

        // A trophy count of zero or less hides both trophy views; otherwise both are shown
        // together with the count.
        if (bean.trophyNum <= 0) {
            holder.setVisibleOrGone(R.id.ivTrophy, false)
            holder.setVisibleOrGone(R.id.tvTrophyCount, false)
        } else {
            holder.setVisibleOrGone(R.id.ivTrophy, true)
            holder.setVisibleOrGone(R.id.tvTrophyCount, true)
            holder.setText(R.id.tvTrophyCount, "${bean.trophyNum}")
        }

        // Only homeworkType 1 shows the type views and gets the class background; any other value
        // hides them and gets the default background.
        holder.setVisibleOrGone(R.id.tvHomeworkType, bean.homeworkType == 1)
        holder.setVisibleOrGone(R.id.ivHomeworkType, bean.homeworkType == 1)

        if (bean.homeworkType == 1) {
            holder.setLayoutBackground(R.drawable.work_item_class_bg)
        } else {
            holder.setLayoutBackground(R.drawable.work_item_default_bg)
        }


        val context = context
        // Skip image loading once the hosting activity is gone
        if (!(context is Activity && context.isDestroyed)) {
            (Glide.with(context) as GlideRequests).load(bean.imageUrl)
                .into(holder.getView(R.id.ivPageRecordImage) as ImageView)
        }

        // hwTime is treated as seconds and scaled to milliseconds; unlike the other record lists,
        // only the date is shown, without hours and minutes.
        val m1 = (bean.hwTime).toLong() * 1000L
        val d1 = Date(m1)

        val rt1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d1)
        holder.setText(R.id.tvPageRecordTime, rt1)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_wall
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
