/*
 * Holds one round between two teams (names, schools, scores, winner and time stamps) and makes it
 * Parcelable so it can pass through an Android Bundle or Intent. writeToParcel writes the fields
 * in one fixed order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class RoundInfo(
    val id: Int, val scheduleId: Int, val teamOneId: Int, val teamTwoId: Int, val examPapersId: Int,
    val status: Int,
    val order: Int,
    val winId: Int, val roundStart: Long, val roundFinish: Long,
    val createTime: Long, val updateTime: Long, val deleted: Int,
    val teamOneName: String, val teamOneSchool: String, val resOneScore: Int,
    val teamTwoName: String, val teamTwoSchool: String, val resTwoScore: Int,
    val winName: String
) : Parcelable {

    /**
     * Fields go out in constructor order; adding, dropping or reordering a write without the
     * matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(scheduleId)
        out.writeInt(teamOneId)
        out.writeInt(teamTwoId)
        out.writeInt(examPapersId)
        out.writeInt(status)
        out.writeInt(order)
        out.writeInt(winId)
        out.writeLong(roundStart)
        out.writeLong(roundFinish)
        out.writeLong(createTime)
        out.writeLong(updateTime)
        out.writeInt(deleted)
        out.writeString(teamOneName)
        out.writeString(teamOneSchool)
        out.writeInt(resOneScore)
        out.writeString(teamTwoName)
        out.writeString(teamTwoSchool)
        out.writeInt(resTwoScore)
        out.writeString(winName)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoundInfo> {
        override fun createFromParcel(parcel: Parcel): RoundInfo {
            // The reads mirror the writes; each !! throws NullPointerException if a string slot
            // reads back null.
            return RoundInfo(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readLong(),
                parcel.readLong(), parcel.readLong(), parcel.readLong(),
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoundInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundInfo> = Creator()
    }
}
