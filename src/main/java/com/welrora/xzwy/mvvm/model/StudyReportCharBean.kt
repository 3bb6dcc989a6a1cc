package com.welrora.xzwy.mvvm.model

/**
 * Score and createTime are strings and need parsing before arithmetic.
 */
data class StudyReportCharBean(
        val charId: String ,//汉字id
        val wordId: String ,//必学组id
        val charName: String ,//汉字名称
        val score: String,  //认写得分
        val createTime: String,  //创建时间
        val rectId : Int , //矩阵id
        val charDot : String  //汉字点阵
)
