/*
 * Immutable value holding comment text, a list of audio strings and a color id.
 */
package com.welrora.xzwy.mvvm.model

data class ScoreCommentBean(val commentText: String ,val commentAudios:List<String>,val colorId:Int)
