/*
 * Wraps the workbooks that come back together as one list.
 */
package com.welrora.xzwy.mvvm.model

data class WorkBookListBean(
    val courseList: List<WorkBookBean>
)
