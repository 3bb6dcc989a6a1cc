package com.welrora.xzwy.mvvm.model

/**
 * All fields are var; mutating one changes hashCode, breaking hash-based lookups.
 */
data class OfflineDataItemBean(
    var bookName: String,         //课本名称
    var pageImg: String,         //图片地址
    var bookId: Int,           //课本id
    var pageId: Int,           //页码id
    var createTime: Long      //创建数据记录的时间
)
