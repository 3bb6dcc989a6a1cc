/*
 * Holds a status code with a list of class records, each record a flat, read-only set of fields
 * with no behaviour of its own.
 */
package com.welrora.xzwy.mvvm.model

/**
 * As a data class, equality, hashCode and copy take in both status and the whole list, and the
 * list is compared element by element.
 */
data class SchoolClassListBean(val status:Int,val list:List<SchoolClassBean>) {
    /**
     * Every property is non-nullable and declared val, so an instance needs all twenty-four values
     * to be built. Equality compares all of them, not only id.
     */
    data class SchoolClassBean(val classId:String,
                         val content:String ,
                         val courseId:Int,
                         val createTime:Long,
                         val deleted:Int,
                         val endTime: Int,
                         val hbnumscore:Float,
                         val homeworkNum:Int,
                         val id: String,
                         val isApp:Int,
                         val jiegouscore:Float,
                         val lenscore:Float ,
                         val orderscore: Float,
                         val pageIds:String,
                         val roomNum:String,
                         val roomType:Int,
                         val score: Float,
                         val speedscore: Float,
                         val startTime:Int,
                         val teacherId:String,
                         val title:String,
                         val totalNum:Int,
                         val updateTime:Int,
                         val userIds:String
                         )
}
