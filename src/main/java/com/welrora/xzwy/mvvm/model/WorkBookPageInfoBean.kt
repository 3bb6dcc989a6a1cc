/*
 * Pairs a page name with a page number and makes the pair Parcelable, written as a string then an
 * int. WorkBookBean writes these pairs one after another, straight after its page count.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class WorkBookPageInfoBean(
    val name: String,
    val page: Int
) : Parcelable {
    /**
     * Reads name then page, so this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkBookPageInfoBean> {
        override fun createFromParcel(parcel: Parcel): WorkBookPageInfoBean {
            return WorkBookPageInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<WorkBookPageInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
