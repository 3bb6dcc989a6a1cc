/*
 * Holds one homework's per-character records: four Int average scores, plus the character and its
 * creation time as strings.
 */
package com.welrora.xzwy.mvvm.model

data class StudyReportRecordBean(
    val homeworkId: String,
    //汉字id
    val charId: String,
    //汉字
    val charName: String,
    //横平竖直
    val avgLen: Int,
    //起笔收笔
    val avgOrder: Int,
    //间架结构
    val avgJiegou: Int,
    //笔画书写
    val avgBihuaNum: Int,
    val createTime:String
)
