/*
 * Carries one dictation result with its score, course and lesson names and creation time, and
 * implements Parcelable so it can be written to and rebuilt from a Parcel through CREATOR.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class DictationRecordBean(
        val id: String,
        val score: Int,
        val courseName: String,
        val lessonName: String,
        val createTime: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(score)
        out.writeString(courseName)
        out.writeString(lessonName)
        out.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DictationRecordBean> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; a null string read throws at
         * the !!.
         */
        override fun createFromParcel(parcel: Parcel): DictationRecordBean {
            return DictationRecordBean(parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<DictationRecordBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictationRecordBean> = Creator()
    }
}
