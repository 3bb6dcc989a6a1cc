/*
 * Describes one question by id, question id, type, content, spell, order and voice, and is
 * Parcelable by hand: writeToParcel and createFromParcel must walk the seven fields in the same
 * order.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class DictationQuestionBean(
        val id: String,
        val questionId: String,
        val type: Int,
        val content: String,
        val spell: String,
        val order: Int,
        val voice: String
) : Parcelable {
    override fun describeContents(): Int = 0


    /**
     * The fields go in as string, string, int, string, string, int, string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(questionId)
        writeInt(type)
        writeString(content)
        writeString(spell)
        writeInt(order)
        writeString(voice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictationQuestionBean> = object : Parcelable.Creator<DictationQuestionBean> {
            override fun createFromParcel(parcel: Parcel): DictationQuestionBean = parcel.run {
                // Reads follow that exact order; any null string makes !! throw a
                // NullPointerException.
                DictationQuestionBean(readString()!!, readString()!!, readInt(), readString()!!, readString()!!, readInt(), readString()!!)
            }

            override fun newArray(size: Int): Array<DictationQuestionBean?> = arrayOfNulls(size)
        }
    }
}
