package com.welrora.xzwy.mvvm.model

/**
 * 作业批改记录
 */
data class HomeworkPushRecordListBean(
    val list: List<HomeworkPushRecordBean>
)
