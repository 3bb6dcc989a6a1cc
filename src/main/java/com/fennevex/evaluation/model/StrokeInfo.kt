/*
 * Describes one stroke: its segment indexes, order, name, and its skip, valid and reliable flags.
 */
package com.fennevex.evaluation.model

data class StrokeInfo(val `segment_index_array`: List<Int>, val `order`: Int, val `is_skip`: Boolean, val `is_valid`: Boolean, val `is_reliable`: Boolean,
                      val `name`: String)
