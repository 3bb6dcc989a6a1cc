/*
 * Immutable pairing of a stroke-order check with a stroke-count difference.
 */
package ry.write.score

data class StrokeInfo(
    val order: Boolean,//笔顺是否正确
    val countDiff: Int //笔画相差数量
)
