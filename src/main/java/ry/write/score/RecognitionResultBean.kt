/*
 * Carries one writing evaluation: an overall status and score, then for each aspect (stroke count,
 * order, spacing, length, center of gravity, font, size) a text or type value with its score, plus
 * an error Int.
 */
package ry.write.score

data class RecognitionResultBean(
    val status: Boolean,
    val score: Int,
    val strokeCount: String?,
    val strokeOrder: String?,
    val spacingStructure: String?,
    val strokeLength: String?,
    val strokeCountScore: Int,
    val strokeOrderScore: Int,
    val spacingStructureScore: Int,
    val strokeLengthScore: Int,
    val strokeCountDiff: Int,
    val centerOfGravityType: Int,
    val centerOfGravityScore: Int,
    val fountType: Int,
    val fountScore: Int,
    val fontSize: Int,
    val fontSizeScore: Int,
    val error: Int,
)
