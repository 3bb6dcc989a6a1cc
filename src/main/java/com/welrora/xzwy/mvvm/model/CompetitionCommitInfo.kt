/*
 * Carries one competition submission (round record, member, url, index, recognition result) and
 * flattens it into an Android Parcel so it can pass between components.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class CompetitionCommitInfo constructor(
    val roundRecordId: Int,
    val memberId: Int,
    val url: String,
    val index: Int,
    val recognizeResult: Int,
) : Parcelable {
    /**
     * Reads the five fields back in the same order writeToParcel writes them; a null url in the
     * parcel makes the !! assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roundRecordId)
        parcel.writeInt(memberId)
        parcel.writeString(url)
        parcel.writeInt(index)
        parcel.writeInt(recognizeResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompetitionCommitInfo> {
        override fun createFromParcel(parcel: Parcel): CompetitionCommitInfo {
            return CompetitionCommitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CompetitionCommitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
