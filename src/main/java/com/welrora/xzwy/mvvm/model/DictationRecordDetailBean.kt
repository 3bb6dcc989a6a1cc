package com.welrora.xzwy.mvvm.model

/**
 * 听写批改记录
 */
data class DictationRecordDetailBean(
    val score: Int, //分数
    val correctNum: Int, //正确的词数(完全正确的词语数量)
    val wrongNum: Int, //错误的词数(有写错的词语数量)
    val correctChar: Int, //正确的字数
    val wrongChar: Int, //错误的字数
    val records: List<RecordBean> //词语记录
) {
    /**
     * One dictated word; voice is nullable, so a word can come without audio and callers must
     * handle that.
     */
    data class RecordBean(
        val questionId: String,
        val correct: Int,  //是否正确
        val correctChar: Int,   //正确的字数
        val wrongChar: Int,   //错误的字数
        val order: Int,     //词语序号
        val type: Int,     //是否是人工录入的词语 1是 0否
        val voice: String?,   //听写的音频地址
        val charList: List<CharListBean>   //字结果列表
    ) {
        /**
         * order is a String here, unlike the word's Int order, so sorting compares text and "10"
         * precedes "2".
         */
        data class CharListBean(
            val spell: String,   //字的拼音
            val char: String,    //字
            val charCorrect: Int,   //字是否正确  1正确 0错误
            val recognize: String,    //客户端识别的字
            val charUrl: String,      //字的图片地址
            val order: String        //字的序号
        )
    }
}
