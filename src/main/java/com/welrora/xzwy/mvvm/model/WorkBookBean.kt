/*
 * Describes one workbook: course identity and metadata as strings plus a list of page entries,
 * made Parcelable so it can travel in a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR rebuilds instances from that stream.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class WorkBookBean(
    val bookId: String,//BOOKId
    val courseId: String,//课本ID
    val courseName: String,//课本名称
    val courseCover: String, //课本封面url
    val createTime: String,//创建时间
    val updateTime: String,//更新时间
    val courseConfig: String,//课本JSON
    val pageList: ArrayList<WorkBookPageInfoBean>,

    ) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null string in the
     * parcel fails at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // page list is written as its size followed by each page without null markers
        parcel.readInt().let { size ->
            ArrayList<WorkBookPageInfoBean>(size).apply {
                repeat(size) { add(WorkBookPageInfoBean.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(courseCover)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(courseConfig)
        // For three pages this writes 3, then three name and page pairs, matching the loop in the
        // reading constructor.
        parcel.writeInt(pageList.size)
        for (bean in pageList) {
            bean.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkBookBean> {
        override fun createFromParcel(parcel: Parcel): WorkBookBean {
            return WorkBookBean(parcel)
        }

        override fun newArray(size: Int): Array<WorkBookBean?> {
            return arrayOfNulls(size)
        }
    }
}
