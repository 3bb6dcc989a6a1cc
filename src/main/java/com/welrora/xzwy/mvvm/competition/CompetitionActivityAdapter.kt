/*
 * Binds each competition activity item to a list row: its name, code, start and end dates, and a
 * status badge whose background and label follow the status code. Each row's click goes to a
 * SelectActivityClickListener built from the activity, 0 and the item.
 */
package com.welrora.xzwy.mvvm.competition

import androidx.appcompat.widget.AppCompatTextView
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import app.competition.coroutines.SelectActivityClickListener
import app.utils.DateTimeUtils
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.CompetitionNewActivityInfo

class CompetitionActivityAdapter(
    val activity:CompetitionActivity,
    list:ArrayList<CompetitionNewActivityInfo>
) : BaseRecyclerAdapter<CompetitionNewActivityInfo>(activity, R.layout.item_competition_activity,list) {
    override fun convert(holder: BaseViewHolder, item: CompetitionNewActivityInfo, position: Int) {
        holder.setText(R.id.tv_activity_name,item.name)
        holder.setText(R.id.tv_activity_code_value,item.num)
        // times are stored in seconds
        holder.setText(R.id.tv_activity_start_time,DateTimeUtils.format(item.startTime.times(1000),"yyyy.MM.dd"))
        // The end time is scaled the same way from seconds to milliseconds, so 86400 becomes
        // 86400000 before it is formatted with the same yyyy.MM.dd pattern.
        holder.setText(R.id.tv_activity_end_time,DateTimeUtils.format(item.endTime.times(1000),"yyyy.MM.dd"))
        val tv = holder.getView(R.id.tv_activity_status) as AppCompatTextView
        // Only 0 and 1 have their own badge; any other value, including an unexpected code, gets
        // the ended style.
        when(item.status){
            0 -> {
                tv.setBackgroundResource(R.drawable.shape_bg_not_start)
                tv.text=activity.getString(R.string.competition_activity_not_start)
            }
            1 -> {
                tv.setBackgroundResource(R.drawable.shape_bg_doing)
                tv.text=activity.getString(R.string.competition_activity_processing)
            }
            else -> {
                tv.setBackgroundResource(R.drawable.shape_bg_end)
                tv.text=activity.getString(R.string.competition_activity_end)
            }
        }
        // A new listener is set on every bind, which replaces the one left by the row's previous
        // item when views are recycled.
        holder.itemView.setOnClickListener(SelectActivityClickListener(activity,0,item))
    }
}
