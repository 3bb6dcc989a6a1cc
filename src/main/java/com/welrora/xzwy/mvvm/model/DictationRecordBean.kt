package com.welrora.xzwy.mvvm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DictationRecordBean(
        val id: String,
        val score: Int,
        val courseName: String,
        val lessonName: String,
        val createTime: Long
) : Parcelable
