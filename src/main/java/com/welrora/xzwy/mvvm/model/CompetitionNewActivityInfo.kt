/*
 * Holds one competition activity: its name, place, time window, timestamps, and deleted and status
 * flags.
 */
package com.welrora.xzwy.mvvm.model

data class CompetitionNewActivityInfo(
    val id: Int,
    val num: String,
    val name: String ,
    val startTime: Long,
    val endTime: Long,
    val place: String,
    val createTime: Long,
    val updateTime: Long,
    val deleted: Int,
    val status: Int,
)
