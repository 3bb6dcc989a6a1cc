/*
 * Groups one RoundInfo with two RecordInfo values, recordInfo and currRecordInfo.
 */
package com.welrora.xzwy.mvvm.model

data class PollRoundInfo(
    val roundInfo: RoundInfo,
    val recordInfo: RecordInfo,
    val currRecordInfo: RecordInfo,
)
