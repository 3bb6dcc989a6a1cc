/*
 * Immutable holder grouping a paper type, a BookPagerRect and a rect file path.
 */
package com.welrora.xzwy.mvvm.model

import com.welrora.drameren.model.BookPagerRect

data class ScoreNeedInfoBean(
    val bookPaperType: Int,
    val bookPagerRect: BookPagerRect,
    val rectFilePath: String
)
