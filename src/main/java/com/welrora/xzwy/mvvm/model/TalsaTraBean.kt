package com.welrora.xzwy.mvvm.model

/**
 * @description 作业实体
 */

data class TalsaTraBean (
    val total: Int,
    val classroomList: List<TalsaTraInfo>
)
