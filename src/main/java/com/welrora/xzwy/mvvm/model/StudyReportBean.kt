package com.welrora.xzwy.mvvm.model

/**
 * Averages are Int, so they hold no fractional part; startTime and endTime bound the report.
 */
data class StudyReportBean(
        val charList: List<StudyReportCharBean> ,//练字报告
        val practiceNum:Int , //练字的总次数
        val homeworkNum:Int , //作业的完成次数
        val absentNum:Int , //请假的总次数
        val starNum:Int , //学豆的总个数
        val trophyNum:Int , //奖牌的总个数
        val avgScore:Int , //平均总分
        val avgLen:Int ,
        val avgOrder:Int , //平均笔顺得分
        val avgJiegou:Int ,
        val avgBihuaNum:Int , //平均比划数量得分
        val startTime:Long , //获取报告的起始时间
        val endTime:Long  //获取报告的结束时间
)
