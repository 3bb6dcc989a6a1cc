/*
 * Wraps the homework records in one non-null list, which may be empty.
 */
package com.welrora.xzwy.mvvm.model

data class StudyReportRecordListBean(
    val homeworkList: List<StudyReportRecordBean>
)
