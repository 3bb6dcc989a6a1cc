/*
 * Holds an indexed comment with its score and sound entries.
 */
package com.fennevex.evaluation.model

import java.util.ArrayList

data class InfoBean(
    val index: Int,
    val comment: String,
    val sound: ArrayList<String>,
    val score: Int
)
