/*
 * Wraps a mutable list of lessons, so callers can change it.
 */
package com.welrora.xzwy.mvvm.model

data class DictationLessonListBean(
        val lessonList: MutableList<DictationLessonBean>
)
