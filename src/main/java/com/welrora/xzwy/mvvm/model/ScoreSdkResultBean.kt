/*
 * Holds one scoring result as integer scores, text fields and optional lists of sound strings,
 * plus nested beans for stroke-length, spacing and structure details that are set after
 * construction. success() rewrites the error code in place and can overwrite z100speedScore, so
 * the order of calls matters: isNoStandard() reads the rewritten code.
 */
package com.welrora.xzwy.mvvm.model

/**
 * 评分SDK结果数据类
 * 用于包装和处理评分SDK返回的数据
 */
data class ScoreSdkResultBean(
    val status: Boolean,
    var error: Int,
    val score: Int,
    val centerOfGravityScore: Int,
    val centerOfGravityType: Int,
    val fontSize: Int,
    val fontSizeScore: Int,
    val fountScore: Int,
    val fountType: Int,
    val spacingStructure: String,
    val spacingStructureScore: Int,
    val strokeCount: String,
    val strokeCountDiff: Int,
    val strokeCountScore: Int,
    val strokeLength: String,
    val strokeLengthScore: Int,
    val strokeOrder: String,
    val strokeOrderScore: Int,
    var z100speedScore: Int,
    val z102struction: String?,
    val z101structionScore: Int,
    val z103strokeCountSound: List<String>?,
    val z104strokeOrderSound: List<String>?,
    val z105spacingStructureSound: List<String>?,
    val z106strokeLengthSound: List<String>?,
    val z107structionSound: List<String>?,
    val z108incorrectCharacterSound: List<String>?
) {
    /**
     * 笔画长度信息
     */
    var z109strokeLength: List<InfoBean>? = null

    /**
     * 空间结构信息
     */
    var z110spacingStructure: List<InfoBean>? = null

    /**
     * 结构信息
     * 包含评语、语音列表、分数和索引
     */
    var z111struction: StructionInfoBean? = null

    /**
     * 判断评分是否成功
     * 根据error值判断，特殊处理错误码7002和7003
     */
    fun success(): Boolean {
        // 特殊处理：将7002当作0处理，7003当作-3处理
        if (error == 7002) {
            // This changes error itself, so a raw 7002 passes success() and isNoStandard() then
            // returns false.
            error = 0
        }
        if (error == 7003) {
            // A raw 7003 becomes -3: success() returns false, but isNoStandard() then returns
            // true.
            error = -3
        }

        // 当error为1时，设置z100speedScore为100
        if (error == 1) {
            // Repeated calls give the same result, because the remapped codes do not change again.
            z100speedScore = 100
        }

        // 以下错误码代表成功
        return when (error) {
            // Only codes 0 to 3 after remapping succeed; any other code, -3 included, gives false.
            0, 1, 2, 3 -> true
            else -> false
        }
    }

    /**
     * 判断是否为不合规的字
     * 错误码7002和-3代表不合规的字
     */
    fun isNoStandard(): Boolean {
        // The answer depends on whether success() ran first: a raw 7003 gives false before that
        // call and true after it.
        return error == 7002 || error == -3
    }

    /**
     * 笔画/空间结构信息
     * @property index 索引位置
     * @property comment 评语
     * @property sound 语音列表
     * @property score 评分
     */
    data class InfoBean(
        val index: Int,
        val comment: String,
        val sound: List<String>,
        val score: Int
    )

    /**
     * 结构信息
     * @property indexes 索引列表（支持多个索引）
     * @property comment 评语
     * @property sound 语音列表
     * @property score 评分
     */
    data class StructionInfoBean(
        val indexes: List<Int>,
        val comment: String,
        val sound: List<String>,
        val score: Int
    )
}
