/*
 * Holds one book's number, id, page range, sizes and real sizes, with pen type defaulting to 4 and
 * book type to 0; its pen data list starts null and its page list starts empty, to be filled
 * later.
 */
package com.welrora.drameren.model

data class SmartBookBean(
    val bookNo:Int,
    val bookId:Int,
    val pageFrom:Int,
    val pageTo:Int,
    val width:Float,
    val height:Float,
    val realWidth : Float,
    val realHeight:Float,
    val penType:Int=4,
    val bookType:Int=0
){
    var penDataList:List<PenData>?=null
    val pageList:MutableList<BookPaper> = mutableListOf()
}
