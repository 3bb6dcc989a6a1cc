/*
 * Turns a fetched dictation question into a per-character model: createFromDictationQuestionBean
 * splits the content into characters and pairs each with its pinyin entry by position, and each
 * CharInfo then collects pen strokes, a stroke picture path and a recognized word.
 */
package com.welrora.xzwy.mvvm.model

import app.util.LogHelper
import com.welrora.drameren.model.PenStroke
import java.io.File

data class DictationQuestionInfo(
        val relationId:String,
        val questionId:String,
        val answer:String,
        val type:Int,
        val order:Int,
        val voice:String,
        val charList:List<CharInfo>) {

    class CharInfo(val spell: String,val word: String) {

        val strokeList = mutableListOf<PenStroke>()
        var strokePicturePath = ""
        var ocrWord = ""

        fun addStroke(stroke: PenStroke) {
            strokeList.add(stroke)
        }

        fun isStrokeEmpty() = strokeList.isEmpty()

        /**
         * Deletes a stroke picture still on disk, then empties both text fields so recognized()
         * turns false.
         */
        fun clearStroke() {
            strokeList.clear()

            if (strokePicturePath.isNotEmpty()) {
                File(strokePicturePath).also {
                    if (it.exists() && it.isFile) {
                        it.delete()
                    }
                }
            }

            strokePicturePath = ""
            ocrWord = ""
        }

        fun recognized() = strokePicturePath.isNotEmpty() || ocrWord.isNotEmpty()

        /**
         * Exact match of the recognized text against the expected character.
         */
        fun success() = word == ocrWord
    }

    companion object {
        fun createFromDictationQuestionBean(dictationQuestionBean: DictationQuestionBean): DictationQuestionInfo {
            val word = dictationQuestionBean.content

            val chunkWordList = mutableListOf<CharInfo>().apply {
                val strLen = word.length
                var rareCharCount = 0
                var index = 0
                // A char whose one-char string encodes to a first byte of 63 yet isn't '?' is
                // taken as the first half of a two-unit character, and its partner is skipped.
                while (index < strLen) {
                    //生僻字占两个字符，跳过后一个
                    if (word.substring(index, index + 1).toByteArray()[0].toInt() == 63 && word[index] != '?') {
                        rareCharCount++
                        index++
                    }
                    index++
                }
                // Example: four chars where one character spans two units give rareCharCount 1 and
                // three CharInfo entries.
                val realStrLen = strLen - rareCharCount
                for (i in 0 until realStrLen) {
                    // spell needs at least realStrLen space-separated parts, or the index throws.
                    add(LogHelper.readChunk(i, word).let { content ->
                        CharInfo(spell = dictationQuestionBean.spell.split(' ')[i], word = content)
                    })
                }
            }

            return DictationQuestionInfo(
                    dictationQuestionBean.id,
                    dictationQuestionBean.questionId,
                    dictationQuestionBean.content,
                    dictationQuestionBean.type,
                    dictationQuestionBean.order,
                    dictationQuestionBean.voice,
                    chunkWordList
            )
        }
    }
}
