package com.welrora.xzwy.mvvm.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * The dictation writing screen's model of a question: one writing cell per character of the answer, each with
 * its spell, and the recognition state a commit reports (the rules CommitWorkCoroutine builds its records on).
 */
class DictationQuestionInfoTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun question(content: String, spell: String) =
        DictationQuestionInfo.createFromDictationQuestionBean(DictationQuestionBean("3011", "q1", 1, content, spell, 2, "v.mp3"))

    @Test
    fun anAnswerIsCutIntoOneCellPerCharacterWithItsSpell() {
        val info = question("大山", "da shan")

        assertEquals("大山", info.answer)
        assertEquals(listOf("大", "山"), info.charList.map { it.word })
        assertEquals(listOf("da", "shan"), info.charList.map { it.spell })
        assertEquals("3011", info.relationId)
        assertEquals(2, info.order)
    }

    @Test
    fun aRareCharacterOutsideTheBasicPlaneIsOneCell() {
        // U+20000 takes two UTF-16 units.
        val info = question("\uD840\uDC00山", "x shan")

        assertEquals(listOf("\uD840\uDC00", "山"), info.charList.map { it.word })
        assertEquals(listOf("x", "shan"), info.charList.map { it.spell })
    }

    @Test
    fun aCellIsRightOnlyWhenRecognisedAsItsCharacterAndClearingForgetsItsPicture() {
        val cell = question("大", "da").charList[0]
        val picture = folder.newFile("cell.png")
        cell.strokePicturePath = picture.absolutePath
        cell.ocrWord = "太"

        assertTrue(cell.recognized())
        assertFalse(cell.success())
        cell.ocrWord = "大"
        assertTrue(cell.success())

        cell.clearStroke()

        assertFalse(picture.exists())
        assertFalse(cell.recognized())
        assertEquals("", cell.strokePicturePath)
        assertTrue(cell.isStrokeEmpty())
    }
}
