/*
 * Plain holder for a page's detail: book and page identifiers, the page image, content and score
 * results.
 */
package com.welrora.xzwy.mvvm.model

data class WorkRecordDetailBean(
    val bookId: Int,
    val courseName: String,
    val pageId: Int,
    val pageImg: String,
    val AliPrefix: String,
    val contentList: List<ContentBean>,
    val wholeWordDotFilePath: String,
    val scoreResultList: List<ScoreResultBean>
)
