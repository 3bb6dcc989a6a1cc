/*
 * Describes one schedule entry tied to an activity by activityId, with time window, order and
 * status.
 */
package com.welrora.xzwy.mvvm.model

data class CompetitionScheduleInfo constructor(
    val id: Int,
    val activityId: Int,
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val remark: String,
    val order: Int,
    val status: Int,
    val createTime: Long,
    val updateTime: Long,
    val deleted: Int,
) {
}
