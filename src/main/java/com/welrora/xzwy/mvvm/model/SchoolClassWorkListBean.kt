/*
 * Wraps a list of homework records in an immutable holder; each record is a flat set of number and
 * string values whose only members are those Kotlin generates for data classes.
 */
package com.welrora.xzwy.mvvm.model

/**
 * 班级作业列表
 */
data class SchoolClassWorkListBean(val homeworkList:List<SchoolClassWorkBean>){
    /**
     * Nested rather than inner, so a record holds no reference to the outer list and can be built
     * alone; all 39 properties are non-null without defaults, and equality compares every one, so
     * two records sharing an id but differing in score are unequal.
     */
    data class SchoolClassWorkBean(
            val allCharNum:Int,
            val avgCharNum:Int,
            val branchSchoolId:Int,
            val classId:String,
            val classroomId:String,
            val comment:String,
            val createTime:Int,
            val delay:Int,
            val doturl:String,
            val excellentCharNum:Int,
            val goodCharNum:Int,
            val hbnumscore:Float,
            val homeworkType:Int,
            val id:String,
            val jiegouscore:Float,
            val lenscore:Float,
            val noScore:Float,
            val number:String,
            val oldScore:Float,
            val orderscore:Float,
            val page:String,
            val penId:String,
            val picurl:String,
            val poorCharNum:Int,
            val process:Int,
            val recentPushTime:Int,
            val schoolId:Int,
            val score:Float,
            val source:Int,
            val speedscore:Float,
            val star:Int,
            val structionScore:Float,
            val teacherComment:String,
            val teacherId:String,
            val trophy:Int,
            val updateTime:Int,
            val userId:Int,
            val userScheduleId:Int,
            val wall:Int


    )
}
