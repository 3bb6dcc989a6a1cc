/*
 * Holds one homework page record and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same sequence. The two sequences must stay aligned field for field, because a Parcel has
 * no field names and a mismatch shifts every later value. The CREATOR companion is the entry point
 * Android uses to rebuild single instances and arrays.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class WorkBookPageRecordBean(
    val homeworkId: String,
    val imageUrl: String,
    val starNum: Int,
    val trophyNum: Int,
    val praiseNum: Int,
    val praiseStatus: Int,
    val averageScore: Int,
    val comment: String,
    val teacherComment: String,
    val hwTime: String,
    val head: String?,
    val name: String?,
    val process: Int,
    val wall: Int,
    val courseType: Int,
    val pageId: Int,
    val homeworkType: Int,
    val courseName: String?,
    var isSelected: Int
) : Parcelable {
    /**
     * Reads mirror writeToParcel exactly. The !! on homeworkId, imageUrl, comment, teacherComment
     * and hwTime throws NullPointerException if a null string was written for them. head, name and
     * courseName are read as nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeworkId)
        parcel.writeString(imageUrl)
        parcel.writeInt(starNum)
        parcel.writeInt(trophyNum)
        parcel.writeInt(praiseNum)
        parcel.writeInt(praiseStatus)
        parcel.writeInt(averageScore)
        parcel.writeString(comment)
        parcel.writeString(teacherComment)
        parcel.writeString(hwTime)
        parcel.writeString(head)
        parcel.writeString(name)
        parcel.writeInt(process)
        parcel.writeInt(wall)
        parcel.writeInt(courseType)
        parcel.writeInt(pageId)
        parcel.writeInt(homeworkType)
        parcel.writeString(courseName)
        parcel.writeInt(isSelected)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when courseType equals 7; for example, courseType 3 yields false.
     */
    fun isAIWrite(): Boolean{
        return courseType == 7
    }

    companion object CREATOR : Parcelable.Creator<WorkBookPageRecordBean> {
        override fun createFromParcel(parcel: Parcel): WorkBookPageRecordBean {
            return WorkBookPageRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<WorkBookPageRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
