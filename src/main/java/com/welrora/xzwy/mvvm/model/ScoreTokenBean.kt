/*
 * Carries a token string and its expire value through a Parcel: writeToParcel writes token then
 * expire, and the Parcel constructor reads them back in that same order.
 */
package com.welrora.xzwy.mvvm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能:获取集测评token
 */
data class ScoreTokenBean(val token: String, val expire: Long) : Parcelable
{
  // Throws if the parcel yields a null string for token, since token is non-null.
  constructor(source: Parcel) : this(
      source.readString()!!,
      source.readLong()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
  {
    writeString(token)
    writeLong(expire)
  }

  companion object
  {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreTokenBean> = object : Parcelable.Creator<ScoreTokenBean>
    {
      override fun createFromParcel(source: Parcel): ScoreTokenBean = ScoreTokenBean(source)

      override fun newArray(size: Int): Array<ScoreTokenBean?> = arrayOfNulls(size)
    }
  }
}
