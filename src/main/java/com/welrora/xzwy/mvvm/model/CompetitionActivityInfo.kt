/*
 * Moves one activity's round, names, team and status through an Android Parcel. writeToParcel
 * writes roundInfo first, then two strings, then two ints. Creator reads them back in that same
 * order, so adding or reordering a field means changing both sides together.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 每个赛季下，每个单独活动信息
 */
data class CompetitionActivityInfo(
        val roundInfo: RoundInfo,//轮次信息
        val scheduleName: String,//赛季名称
        val activityName: String,//活动名（主题）
        val selfTeamId: Int,//本赛季，本队伍 ID
        val status: Int//状态
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // RoundInfo writes its own fields inline here instead of through writeParcelable. They are
        // read back by calling RoundInfo.CREATOR.createFromParcel directly.
        roundInfo.writeToParcel(out, flags)
        out.writeString(scheduleName)
        out.writeString(activityName)
        out.writeInt(selfTeamId)
        out.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CompetitionActivityInfo> {
        override fun createFromParcel(parcel: Parcel): CompetitionActivityInfo {
            // The !! assertions throw if a null string comes out of the parcel.
            return CompetitionActivityInfo(
                RoundInfo.CREATOR.createFromParcel(parcel), parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CompetitionActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionActivityInfo> = Creator()
    }
}
