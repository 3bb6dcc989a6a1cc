package com.fennevex.evaluation.model

/**
 * One recognition result, with a type or value plus a score per checked aspect. As a data class,
 * equals and hashCode cover every field, including the contents of the ArrayLists, so changing a
 * list after the bean goes into a hash set or map changes its hash.
 */
data class RecognitionResultBean(
    val centerOfGravityType: Int,//图片笔画重心错误类型
    val centerOfGravityScore: Int,//图片笔画重心得分
    val error: Int,//识别错误类型
    val fontSize: Int,//图片笔字字号
    val fontSizeScore: Int,//字体大小得分
    val fountScore: Int,//字体位置得分
    val fountType: Int,//字体位置
    val score: Int,//识别得分
    val spacingStructure: String,//图片笔画间架结构
    val spacingStructureScore: Int,//图片笔画间架结构得分
    val status: Boolean,//识别状态
    val strokeCount: String,//笔画数量
    val strokeCountDiff: Int,//笔画数量差异
    val strokeCountScore: Int,//笔画数量得分
    val strokeLength: String,//图片笔画长短
    val strokeLengthScore: Int,//图片笔画长短得分
    val strokeOrder: String,//笔序
    val strokeOrderScore: Int,//笔画顺序得分
    val z100speedScore: Int,//识别速度得分
    val z102struction: String,//识别结构
    val z101structionScore: Int,//识别结构得分
    val z103strokeCountSound: ArrayList<String>,//识别笔画数量音频
    val z104strokeOrderSound: ArrayList<String>,//识别笔顺音频
    val z105spacingStructureSound: ArrayList<String>,//识别间架结构音频
    val z106strokeLengthSound: ArrayList<String>,//识别笔画长短音频
    val z107structionSound: ArrayList<String>,//识别结构音频
    val z108incorrectCharacterSound: ArrayList<String>,//错字音频
    val z109strokeLength: ArrayList<InfoBean>,//识别笔画长短
    val z110spacingStructure: ArrayList<InfoBean>,//识别间架结构
    val z111struction: StructionInfoBean,//识别结构信息
    val indexes: ArrayList<Int>,//错字笔画索引
    val name: String,//识别结果
    val strokePositionIndexes: ArrayList<Int>,//图片笔画间架结构错误位置
    val strokeDirectionIndexes: ArrayList<Int>//图片笔画长短错误位置
)
