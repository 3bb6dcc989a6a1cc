/*
 * Carries one submitted answer for a question: the counters are set after construction, and
 * per-character results collect in a list.
 */
package com.welrora.xzwy.mvvm.model

data class DictationCommitBean(val relationId: String, val questionId: String) {
    var correctChar: Int = 0
    var correct: Int = 0
    var wrongChar: Int = 0
    var order: Int = 0
    /**
     * Starts empty; callers append one entry per character.
     */
    val charList: MutableList<CharListBean> = mutableListOf()

    data class CharListBean(
            val relationId: String,
            val spell: String,
            val char: String,
            val charCorrect: Int,
            val recognize: String,
            val charUrl: String,
            val order: Int
    )
}
