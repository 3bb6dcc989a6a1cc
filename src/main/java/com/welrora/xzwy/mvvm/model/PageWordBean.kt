/*
 * Holds a word's name and two integer flags, and writes them into an Android Parcel so the bean
 * can be passed between components.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class PageWordBean(
    val name: String,
    val has_bbb_standardword: Int,
    val has_tsd_standardword: Int,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out?.apply {
            writeString(name)
            writeInt(has_bbb_standardword)
            writeInt(has_tsd_standardword)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageWordBean> {
        override fun createFromParcel(parcel: Parcel): PageWordBean {
            // Reads must follow the write order in writeToParcel: name, then the bbb flag, then
            // the tsd flag. Swapping the readInt calls would swap the flags silently.
            return PageWordBean(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PageWordBean?> {
            return arrayOfNulls(size)
        }
    }

}
