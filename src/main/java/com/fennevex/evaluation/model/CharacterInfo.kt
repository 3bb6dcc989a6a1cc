/*
 * Holds a character's name, type, warp score and index list.
 */
package com.fennevex.evaluation.model

data class CharacterInfo(
    val struction_index_array: List<Int>,
    val name: String,
    val type: String,
    val warp_score: Float
)
