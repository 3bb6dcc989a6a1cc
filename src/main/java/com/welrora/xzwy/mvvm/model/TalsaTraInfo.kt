/*
 * Holds one assignment a teacher published: teacher, publish window, title and content, the linked
 * courseware with its page IDs, and finished and submission flags. It implements Parcelable by
 * hand, so the parcel constructor and writeToParcel must handle all thirteen fields in the same
 * sequence.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class TalsaTraInfo (
    val id: String,
    val teacherId: String,
    val teacherName: String,
    val startTime: Long,//发布开始时间
    val endTime: Long,//发布结束时间
    val title: String,//标题名称
    val content: String,//内容
    val courseId: String,//课件ID
    val courseType: Int,//课件类型
    val courseName: String,//课件名称
    val pageIds: String,//页码ID
    val finish: Int,//是否已完成
    val status: Int//是否需要提交
) : Parcelable {
    /**
     * Reads three strings, two longs for the publish window, three strings, the courseType int,
     * two strings, then finish and status; this must mirror writeToParcel, or every later field is
     * misread. A null string fails at its !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * flags is not used, since no field needs special write handling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(teacherId)
        parcel.writeString(teacherName)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(courseId)
        parcel.writeInt(courseType)
        parcel.writeString(courseName)
        parcel.writeString(pageIds)
        parcel.writeInt(finish)
        parcel.writeInt(status)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild instances and arrays of them from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TalsaTraInfo> {
       override fun createFromParcel(parcel: Parcel): TalsaTraInfo {
            return TalsaTraInfo(parcel)
        }

        override fun newArray(size: Int): Array<TalsaTraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
