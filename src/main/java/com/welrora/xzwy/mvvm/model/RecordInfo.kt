/*
 * Holds one member's record: Long start and finish times, status, countdown and answer details.
 */
package com.welrora.xzwy.mvvm.model

data class RecordInfo(
    val id: Int,
    val memberId: Int,
    val recordStart: Long,
    val recordFinish: Long,
    val status: Int,
    val countdown: Int,
    val answer:String,
    val answerTime:Int,
)
