package dictation2

import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationLessonBean

/**
 * The dictation lesson list's paging adapter: one row per lesson showing its name; a tap hands the lesson to
 * onItemClick (which opens the writing screen).
 */
class LessonAdapter(private val onItemClick: (DictationLessonBean) -> Unit) : BaseListAdapter<DictationLessonBean>(DIFF_CALLBACK) {
    override fun getLayoutRes() = R.layout.dictation_lesson_list_item

    override fun bindItem(holder: BaseListAdapter.BaseViewHolder, item: DictationLessonBean, position: Int) {
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
        holder.setText(R.id.tvLessonName, item.name)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DictationLessonBean>() {
            override fun areItemsTheSame(oldItem: DictationLessonBean, newItem: DictationLessonBean) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DictationLessonBean, newItem: DictationLessonBean) = oldItem == newItem
        }
    }
}
