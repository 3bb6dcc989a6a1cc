/*
 * Binds each schedule entry to a row showing its name, its start and end dates, and a status
 * badge, then sends the row's click to a ScheduleItemClickListener built from the item, 0 and the
 * activity. Status 0 and status 1 each get their own badge background and label, and every other
 * value shows the ended one.
 */
package com.welrora.xzwy.mvvm.competition

import androidx.appcompat.widget.AppCompatTextView
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import app.competition.coroutines.ScheduleItemClickListener
import app.utils.DateTimeUtils
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.CompetitionScheduleInfo

class CompetitionScheduleAdapter(
    val activity:CompetitionScheduleActivity,
    list:ArrayList<CompetitionScheduleInfo>
) : BaseRecyclerAdapter<CompetitionScheduleInfo>(activity, R.layout.item_competition_schedule,list) {

    override fun convert(holder: BaseViewHolder, item: CompetitionScheduleInfo, position: Int) {
        holder.setText(R.id.tv_schedule_name,item.name)
        // times are stored in seconds
        holder.setText(R.id.tv_schedule_start_time,DateTimeUtils.format(item.startTime.times(1000),"yyyy.MM.dd"))
        // The end time also goes from seconds to milliseconds, so 3600 becomes 3600000 before
        // formatting.
        holder.setText(R.id.tv_schedule_end_time,DateTimeUtils.format(item.endTime.times(1000),"yyyy.MM.dd"))
        val tv = holder.getView(R.id.tv_schedule_status) as AppCompatTextView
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
        // Setting the listener on each bind replaces the one left from the previous item on a
        // recycled row.
        holder.itemView.setOnClickListener(ScheduleItemClickListener(item,0,activity))
    }

}
