/*
 * Carries one content item's id, name, preview, video links and type, and flattens it into an
 * Android Parcel for passing between components.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class ContentBean(
    val contentId: String,
    val contentName: String,
    val contentPreView: String,
    val contentVideo: String,
    val contentType: Int,
    val writeVideoUrl: String,
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, with the single Int fifth; any
     * null string read makes its !! assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentName)
        parcel.writeString(contentPreView)
        parcel.writeString(contentVideo)
        parcel.writeInt(contentType)
        parcel.writeString(writeVideoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as a static field when it rebuilds
     * ContentBean instances.
     */
    companion object CREATOR : Parcelable.Creator<ContentBean> {
        override fun createFromParcel(parcel: Parcel): ContentBean {
            return ContentBean(parcel)
        }

        override fun newArray(size: Int): Array<ContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
