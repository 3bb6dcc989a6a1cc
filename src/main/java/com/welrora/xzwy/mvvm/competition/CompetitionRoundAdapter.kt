/*
 * Fills each row of a round list with a round number taken from the row position, the two teams'
 * scores, names and schools, and a status label. Status 2 gives the row one background and one
 * text color on all seven text views. Every other status gives it another background and another
 * text color. The ColorHelper alias resolves those colors against the activity. A click on the row
 * is passed to a SwitchClickListener built from the item, 2 and the activity.
 */
package com.welrora.xzwy.mvvm.competition

import androidx.appcompat.widget.AppCompatTextView
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import app.click2.SwitchClickListener
import androidx.core.content.ContextCompat as ColorHelper
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.RoundInfo

class CompetitionRoundAdapter(
    val activity:CompetitionRoundActivity,
    list:ArrayList<RoundInfo>
) : BaseRecyclerAdapter<RoundInfo>(activity, R.layout.item_competition_round,list) {

    override fun convert(holder: BaseViewHolder, item: RoundInfo, position: Int) {

        val tvCurrentRound = holder.getView(R.id.tv_current_round) as AppCompatTextView
        val tvScore = holder.getView(R.id.tv_score) as AppCompatTextView
        val tvCompetitionStatus = holder.getView(R.id.tv_competition_status) as AppCompatTextView
        val tvTeamNameFirst = holder.getView(R.id.tv_team_name_first) as AppCompatTextView
        val tvTeamFromWhereFirst = holder.getView(R.id.tv_team_from_where_first) as AppCompatTextView
        val tvTeamNameSecond = holder.getView(R.id.tv_team_name_second) as AppCompatTextView
        val tvTeamFromWhereSecond = holder.getView(R.id.tv_team_from_where_second) as AppCompatTextView

        // Round numbers count from 1 in list order, so the row at position 0 shows 1; no field of
        // the item is used for this.
        tvCurrentRound.text = (position + 1).toString()
        // The competition_score string is used as a format pattern, filled with team one's score
        // and then team two's, in that order.
        tvScore.text = String.format(activity.getString(R.string.competition_score),item.resOneScore,item.resTwoScore)
        // The label maps 0 to the not-start string, 1 to the processing string, and any other
        // value to the end string.
        tvCompetitionStatus.text = when(item.status){
            0 -> activity.getString(R.string.competition_activity_not_start)
            1 -> activity.getString(R.string.competition_activity_processing)
            else -> activity.getString(R.string.competition_activity_end)
        }
        tvTeamNameFirst.text = item.teamOneName
        tvTeamFromWhereFirst.text = item.teamOneSchool
        tvTeamNameSecond.text = item.teamTwoName
        tvTeamFromWhereSecond.text = item.teamTwoSchool

        // Only status 2 gets the ended background, while the label treats every status other than
        // 0 and 1 as ended. A status of 3 therefore shows the end label on the not-ended
        // background.
        if(item.status == 2){
            holder.itemView.setBackgroundResource(R.drawable.bg_competition_round_end)
        }else{
            holder.itemView.setBackgroundResource(R.drawable.bg_competition_round_not_end)
        }

        // Every text view is recolored on each bind in both branches, so a recycled row does not
        // keep the color of the round it showed before.
        tvCurrentRound.setTextColor(
            ColorHelper.getColor(activity,
                if(item.status == 2)
                  R.color.color666666
                else
                  R.color.color3E342A
       ))

        tvScore.setTextColor(
            ColorHelper.getColor(activity,
                if(item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            ))
        tvCompetitionStatus.setTextColor(
            ColorHelper.getColor(
                activity,
                if (item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            )
        )

        tvTeamNameFirst.setTextColor(
            ColorHelper.getColor(
                activity,
                if (item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            )
        )
        tvTeamFromWhereFirst.setTextColor(
            ColorHelper.getColor(
                activity,
                if (item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            )
        )
        tvTeamNameSecond.setTextColor(
            ColorHelper.getColor(
                activity,
                if (item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            )
        )

        tvTeamFromWhereSecond.setTextColor(
            ColorHelper.getColor(
                activity,
                if (item.status == 2)
                    R.color.color666666
                else
                    R.color.color3E342A
            )
        )

        // The listener is created anew on each bind and replaces any listener left on a recycled
        // row.
        holder.itemView.setOnClickListener(SwitchClickListener(item, 2, activity))
    }
}
