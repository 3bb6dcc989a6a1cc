/*
 * Mutable record of file data, character name and type, with pen type and penMac allowed to be
 * null.
 */
package com.fennevex.evaluation.model

data class WordsScoreData(var fileData: String, var characterName: String, var characterType: Int,
                          var penType: PenType?, var penMac: String?)
