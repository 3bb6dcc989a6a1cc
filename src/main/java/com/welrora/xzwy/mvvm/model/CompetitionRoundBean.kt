/*
 * Holds a list of RoundInfo entries alongside a separately stored total count.
 */
package com.welrora.xzwy.mvvm.model

data class CompetitionRoundBean(
    val total: Int,
    val list: List<RoundInfo>,
)
