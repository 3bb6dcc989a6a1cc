/*
 * Carries the same fields as WordsScoreData plus a non-null userId, all declared as var.
 */
package com.fennevex.evaluation.model

data class WordsScoreDataInner(var fileData: String, var characterName: String, var characterType: Int,
                          var penType: PenType?, var penMac: String?, var userId:String)
