package com.welrora.xzwy.mvvm.model

/**
 * All fields are non-null strings. Unlike WorkBookPageInfoBean, this class is not Parcelable.
 */
data class WorkBookPageBean(
    val lessonPageId: String,//课本每页id
    val pageImg: String,//课本每页图片url
    val pageId: String,//课本ID
    val createTime: String,//创建时间
)
