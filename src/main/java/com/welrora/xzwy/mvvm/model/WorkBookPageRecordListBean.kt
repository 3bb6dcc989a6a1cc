/*
 * Wraps a total count and a list of page records for Parcel transport. writeToParcel writes total,
 * then the list size, then each record through the record's own writeToParcel. The Parcel
 * constructor reads back in that order, calling the record CREATOR once per element.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class WorkBookPageRecordListBean(val total: Int, val homeworkList: MutableList<WorkBookPageRecordBean>) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // The list is written as its size followed by the bare elements, without per-item markers
        parcel.readInt().let { size ->
            val list = ArrayList<WorkBookPageRecordBean>(size)
            // Reads exactly size records; a size of 0 yields an empty list.
            var i = 0
            while (i != size) {
                list.add(WorkBookPageRecordBean.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(homeworkList.size)
        // Elements are written inline with no null marker, matching the direct CREATOR reads.
        for (w in homeworkList) {
            w.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkBookPageRecordListBean> {
        override fun createFromParcel(parcel: Parcel): WorkBookPageRecordListBean {
            return WorkBookPageRecordListBean(parcel)
        }

        override fun newArray(size: Int): Array<WorkBookPageRecordListBean?> {
            return arrayOfNulls(size)
        }
    }
}
