/*
 * Carries a total value together with a list of lesson page records.
 */
package com.welrora.xzwy.mvvm.model

data class WorkBookPageListBean(
    val total: Int,
    val lessonPageList: List<WorkBookPageBean>
)
