/*
 * Carries stroke data for one character: stroke names, stroke count and two stroke-order pictures,
 * and is Parcelable so it can be passed between Android components.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 字信息
 */
data class CharInfoBean(
    val strokes_names: List<String>,// 笔顺名称列表
    val strokes_count: Int,// 笔顺数量
    val pointWriteOrderPic: String,// 点笔顺图
    val ocrWriteOrderPic: String // 真人笔顺图
) :Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch on either side
     * misreads every later field, and the !! make a missing list or string fail here.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(strokes_names)
        parcel.writeInt(strokes_count)
        parcel.writeString(pointWriteOrderPic)
        parcel.writeString(ocrWriteOrderPic)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field by name when rebuilding the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CharInfoBean> {
        override fun createFromParcel(parcel: Parcel): CharInfoBean {
            return CharInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<CharInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
