/*
 * Binds homework rows in a paged list. Each row gets a finished badge, a status label coloured by
 * its status code, and a title, plus a SwitchClickListener built from this adapter, kind 1 and the
 * row's item. The constructor's callback is stored in both itemClickListener and onItemClick, so
 * either name reaches the same function. The companion's diff callback lets the base adapter match
 * rows by id and redraw a row only when its item differs.
 */
package app.homework.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.click2.SwitchClickListener
import app.paging.BaseListAdapter
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.TalsaTraInfo

class TalsaTraAdapter(activity: (TalsaTraInfo) -> Unit) :
    BaseListAdapter<TalsaTraInfo>(diffCallback) {
    @JvmField
    val itemClickListener: (TalsaTraInfo) -> Unit

    /** SwitchClickListener's name for the row click (kind 1). */
    @JvmField
    val onItemClick: (TalsaTraInfo) -> Unit = activity
    override fun getLayoutRes(): Int {
        return R.layout.item_after_class_homework
    }

    override fun bindItem(holder: BaseViewHolder, item: TalsaTraInfo, position: Int) {
        // The badge shows only when finish equals 1. Any other value, including 0, hides it as
        // gone, so it takes no space in the row.
        if (item.finish.equals(1)) holder.setVisibleOrGone(R.id.ivHomeworkFinish, true)
        else holder.setVisibleOrGone(R.id.ivHomeworkFinish, false)
        val statusView = holder.getView(R.id.tvStatus) as AppCompatTextView
        // Status codes 1 and 2 each have their own text and colour. Every other code, such as 0 or
        // 3, falls to the else branch's text and colour, so a new code looks like that case unless
        // a branch is added for it.
        when (item.status) {
            1 -> {
                statusView.text = context.getString(R.string.after_class_homework_end)
                statusView.setTextColor(
                    ContextCompat.getColor(context, R.color.colorTextNotImportant)
                )
            }
            2 -> {
                statusView.text = context.getString(R.string.after_class_homework_no_start)
                statusView.setTextColor(
                    ContextCompat.getColor(context, R.color.colorTextNoStart)
                )
            }
            else -> {
                statusView.text = context.getString(R.string.after_class_homework_doing)
                statusView.setTextColor(
                    ContextCompat.getColor(context, R.color.colorTexting)
                )
            }
        }
        holder.setText2(R.id.tvTitle, item.title)
        // A new listener is set on every bind, so a recycled row's click carries the item it was
        // last bound to, not an earlier one.
        holder.itemView.setOnClickListener(
            SwitchClickListener(
                this,
                1,
                item
            )
        )
    }

    companion object {
        @JvmField
        val diffCallback = TalsaTraDiffCallback()
    }

    class TalsaTraDiffCallback : DiffUtil.ItemCallback<TalsaTraInfo>() {

        override fun areItemsTheSame(oldItem: TalsaTraInfo, newItem: TalsaTraInfo): Boolean {
            // Rows count as the same entry when their ids match even if other fields changed.
            // DiffUtil then asks areContentsTheSame whether to redraw.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TalsaTraInfo, newItem: TalsaTraInfo): Boolean {
            // Uses ==, so the row is redrawn whenever TalsaTraInfo.equals reports any difference.
            return oldItem == newItem
        }

    }

    init {
        // ItemOpenHandler is assigned straight to a function-typed field, so it must itself be an
        // (TalsaTraInfo) -> Unit.
        itemClickListener = activity
    }
}
