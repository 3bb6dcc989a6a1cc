/*
 * Wraps one list of integer stroke indexes as a value type with generated equality.
 */
package com.fennevex.evaluation.model

data class StructionInfo(val `stroke_index_array`: List<Int>)
