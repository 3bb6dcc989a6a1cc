/*
 * Holds one submitted page of handwriting. The constructor properties carry the whole-word image
 * and trajectory files, book and page, device mac, progress and server id. The body properties are
 * per-character scores, comments and ids, stored as strings that start empty. equals, hashCode and
 * toString use only the nine constructor properties, so two beans that differ only in scores still
 * compare equal.
 */
package com.welrora.xzwy.mvvm.model

/**
 * 评分的字体可能为几个，之前字体评分后服务器返回的数据。
 */
data class CommitBean(
        var wholeWordImgPath: String,//整字图片，手写轨迹存储的整字图
        var wholeWordDotFilePath: String,//整字手写轨迹垠点信息 json
        val bookId: Int,//本页字所在的书籍ID
        val pageId: Int,//本页字所在的页码
        val mac: String,//手写板mac地址
        val noScore: Boolean,//是否不评分
        var rectWritePercent: Int,//本组字的书写进度
        val realWritePercent: Int,//个人写字进度
        var id: String = ""//服务器返回的本字唯一 ID
) {
    var lowestScoreRectId = ""//得分最低字框 ID
    var lowestScore = ""//得分最低字框 ID 的分数
    var uglyCharId = ""//最丑字框 ID
    var uglyCharType = ""//最丑字框类型

    var singleWordImgPath = ""//单字图片，手写轨迹存储的单字图
    var singleWordDotFilePath = ""//单字手写轨迹垠点信息 json

    var comment = ""
    var averageScore = ""
    var strokeCountScore = ""
    var strokeOrderScore = ""
    var spacingStructureScore = ""
    var strokeLengthScore = ""
    var structionScore = ""
    var speedScore = ""
    var starNum = ""
    var trophyNum = ""

    /**
     * Starts as an empty list, so it is never null before it is assigned.
     */
    var audios: List<String> = ArrayList()//学生写字录音地址信息

    var scoreResultList: List<ScoreResultBean> = ArrayList()

    var averageScoreNumber = ""
    var averageScoreStroke = ""//笔画评分
    var averageScoreRadical = ""//部首评分
    var averageScoreGlyph = ""//形态评分
    var averageScorePoetry = ""//诗词评分

    var teacherId = ""
    var classroomId = ""

    override fun toString(): String {
        return "CommitBean(wholeWordImgPath=$wholeWordImgPath, wholeWordDotFilePath=$wholeWordDotFilePath, bookId=$bookId, pageId=$pageId, mac=$mac, noScore=$noScore, rectWritePercent=$rectWritePercent, realWritePercent=$realWritePercent, id=$id)"
    }

    /**
     * Mixes the same nine fields as equals. Because wholeWordImgPath, rectWritePercent and id are
     * vars, changing them after the bean is placed in a hash-based set or map key changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = wholeWordImgPath.hashCode()
        result = 31 * result + wholeWordDotFilePath.hashCode()
        result = 31 * result + bookId
        result = 31 * result + pageId
        result = 31 * result + mac.hashCode()
        // The Boolean adds 1 when true and 0 when false.
        result = 31 * result + (if (noScore) 1 else 0)
        result = 31 * result + rectWritePercent
        result = 31 * result + realWritePercent
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Score fields, audios and scoreResultList are ignored, so beans are matched by page, device,
     * progress and id alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitBean) return false

        if (wholeWordImgPath != other.wholeWordImgPath) return false
        if (wholeWordDotFilePath != other.wholeWordDotFilePath) return false
        if (bookId != other.bookId) return false
        if (pageId != other.pageId) return false
        if (mac != other.mac) return false
        if (noScore != other.noScore) return false
        if (rectWritePercent != other.rectWritePercent) return false
        if (realWritePercent != other.realWritePercent) return false
        if (id != other.id) return false

        return true
    }

    /**
     * True once progress reaches 100. Values above 100 also count, for example 120 gives true.
     */
    fun isAllComplete() = (rectWritePercent >= 100)

    /**
     * Both the default "" and "0" mean not yet committed. For example, "0" gives false and "57"
     * gives true.
     */
    fun hasCommit() = id.isNotEmpty() && id != "0"
}
