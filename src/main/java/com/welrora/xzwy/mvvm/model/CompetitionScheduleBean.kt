/*
 * Holds a list of CompetitionScheduleInfo entries alongside a separately stored total count.
 */
package com.welrora.xzwy.mvvm.model

data class CompetitionScheduleBean(
    val total: Int,
    val list: List<CompetitionScheduleInfo>,
) {
}
