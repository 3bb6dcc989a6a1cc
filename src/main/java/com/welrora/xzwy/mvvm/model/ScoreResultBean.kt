/*
 * Immutable record tying a rect id and character name to its ScoreSdkResultBean.
 */
package com.welrora.xzwy.mvvm.model

data class ScoreResultBean(
    val rectId: Int,
    val charName: String,
    val recognitionResult: ScoreSdkResultBean
)
