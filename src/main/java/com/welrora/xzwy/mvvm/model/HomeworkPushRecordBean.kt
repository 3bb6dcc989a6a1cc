package com.welrora.xzwy.mvvm.model

/**
 * 作业批改记录
 */
data class HomeworkPushRecordBean(
    val id: String,
    val createTime: String,
    val rectWritePercent: Int  //矩形面积占比
)
