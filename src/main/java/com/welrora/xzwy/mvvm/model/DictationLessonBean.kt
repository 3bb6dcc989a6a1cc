/*
 * Pairs an id with a name and implements Parcelable by hand, writing and reading the two strings
 * in the same order.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class DictationLessonBean(
        val id: String,
        val name: String
) : Parcelable {
    override fun describeContents(): Int = 0


    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictationLessonBean> = object : Parcelable.Creator<DictationLessonBean> {
            override fun createFromParcel(parcel: Parcel): DictationLessonBean = parcel.run {
                // The !! assertions throw if the parcel yields a null string.
                DictationLessonBean(readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<DictationLessonBean?> = arrayOfNulls(size)
        }
    }
}
