package com.welrora.xzwy.mvvm.model

/**
 * 听写批改记录
 */
data class DictationRecordListBean(
    val dictations: List<DictationRecordBean>
)
