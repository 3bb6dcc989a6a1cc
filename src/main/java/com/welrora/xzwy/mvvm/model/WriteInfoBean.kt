/*
 * Holds one page's writing data: book and page ids, image, content list and optional scores; only
 * id can change.
 */
package com.welrora.xzwy.mvvm.model

data class WriteInfoBean(
    val bookId: Int,
    val courseName: String,
    val pageId: Int,
    val pageImg: String,
    val AliPrefix: String,
    val contentList: List<ContentBean>,
    var id: String? = null,
    val wholeWordDotFilePath:String?, //整字dot文件
    val scoreResultList: List<ScoreResultBean>?,
)
