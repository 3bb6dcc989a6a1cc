/*
 * Groups one CharacterInfo with its StructionInfo and StrokeInfo lists in a single read-only
 * value.
 */
package com.fennevex.evaluation.model

data class RegonizeInfo(val character_info: CharacterInfo, val `struction_info_array`: List<StructionInfo>, val `stroke_info_array`: List<StrokeInfo>)
