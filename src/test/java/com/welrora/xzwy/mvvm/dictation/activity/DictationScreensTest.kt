/*
 * Walks the dictation screens as a signed-in user, from the course list to a lesson's writing
 * screen and from the records to a record's detail. The writing-screen tests run under
 * AppApplication and start the downloader in process first. One of them also connects a pen and
 * feeds its stroke frames into the BLE stream callback while moving the paused main clock with
 * idleFor. The detail test builds its record by loading lesson 301's questions and committing them
 * through the same coroutines the writing screen uses. unbind ends the downloads and drops the pen
 * session after each test so none inherits them.
 */
package com.welrora.xzwy.mvvm.dictation.activity

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ble.BlePenStreamManager
import app.ble2.PenManager
import app.book.BookRegistry
import app.pen.common.AudioPlayerManager
import com.google.android.exoplayer2.Player
import com.welrora.drameren.ui.view.HandWriteView
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean
import com.welrora.xzwy.mvvm.model.DictationQuestionInfo
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens
import dictation3.CommitWorkCoroutine
import dictation3.QuestionListLoader
import dictation3.SignedIn
import dictation3.SignedInSession
import dictation3.SignedIn.rows
import dictation3.SignedIn.waitFor
import dictation3.WorkBookViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pen.standin.StandInPen
import standin.StandIns
import java.time.Duration

/**
 * The dictation screens against the stand-ins: the dictation courses, a course's lessons, the writing screen with its
 * questions' voices, the records and a record's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictationScreensTest : SignedInSession() {

    /** The downloader's connection to this test's service and the pen's session end with it. */
    @After
    fun unbind() {
        PenWritingScreens.endDownloads()
        PenManager.INSTANCE.penSession = null
    }

    @Test
    fun theDictationCoursesOpenTheirLessonsAndALessonOpensItsWriting() {
        val courses = Robolectric.buildActivity(DictationCourseListActivity::class.java).setup().get()
        val courseList = courses.binding.rvAllCourse
        waitFor { courseList.adapter!!.itemCount == 1 }
        val courseRow = rows(courseList)[0]
        assertEquals("Dictation grade 1", courseRow.findViewById<TextView>(R.id.tvCourseName).text.toString())
        courseRow.performClick()
        val lessonsIntent = shadowOf(courses).nextStartedActivity
        assertEquals(DictationLessonListActivity::class.java.name, lessonsIntent.component!!.className)
        // Course 13, "Dictation grade 1", opens its lessons, and that intent builds the next
        // screen.
        assertEquals("13", lessonsIntent.getStringExtra("courseId"))

        val lessons = Robolectric.buildActivity(DictationLessonListActivity::class.java, lessonsIntent).setup().get()
        val lessonList = lessons.binding.rvDictationLesson
        waitFor { lessonList.adapter!!.itemCount == 2 }
        val lessonRows = rows(lessonList)
        assertEquals(listOf("Lesson 1", "Lesson 2"), lessonRows.map { it.findViewById<TextView>(R.id.tvLessonName).text.toString() })
        lessonRows[0].performClick()
        val writing = shadowOf(lessons).nextStartedActivity
        assertEquals(DictationWriteActivity::class.java.name, writing.component!!.className)
        // Lesson 1 has id 301, the id the other tests use to open its writing.
        assertEquals("301", writing.getStringExtra("lessonId"))
        assertEquals("Lesson 1", writing.getStringExtra("lessonName"))
    }

    @Test
    @Config(application = AppApplication::class)
    fun theWritingScreenGetsTheDictationBooksPaperBeforeItsQuestions() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PenWritingScreens.downloadsInProcess(app)
        // Emptying the registry forces the screen to fetch book 7's config itself; finding
        // getPaper(7, 1) later shows it did.
        BookRegistry.provider.getInstance().books.clear()
        val intent = Intent(app, DictationWriteActivity::class.java).putExtra("lessonId", "301").putExtra("lessonName", "Lesson 1")
        val activity = Robolectric.buildActivity(DictationWriteActivity::class.java, intent).setup().get()

        // The config of book 7 is fetched and loaded first; then lesson 1's first question (大) gets its one cell.
        waitFor { activity.binding.layoutWords.childCount == 1 }
        val paper = BookRegistry.provider.getInstance().getPaper(7, 1)!!
        assertSame(paper, activity.bookPaper)
        // 28 is the page width the screen took from that paper.
        assertEquals(28f, activity.pageWidth)
        // Advancing the clock 300 ms lets the cell's delayed work run so its width and scale are
        // set.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val cell = activity.binding.layoutWords.getChildAt(0).findViewById<HandWriteView>(R.id.strokeView)
        assertSame(paper, cell.bookPaper)
        // The cell scales by its own width over the page width; for example, a 280 px cell gives
        // 10.
        assertEquals(cell.width / 28f, cell.scale)

        // The voice button plays the question's voice from the object store (the player's work runs on the clock).
        activity.binding.layoutVoice.performClick()
        // The player's work is scheduled on the main looper, so each check first moves the clock
        // 20 ms; ready or ended both mean the media loaded.
        waitFor {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AudioPlayerManager.instance.player?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED }
        }
        val player = AudioPlayerManager.instance.player!!
        // The voice's URI is the object-store base, the backend's bucket and the question's voice
        // path.
        assertEquals(StandIns.objectStore().url() + StandIns.backend().bucket() + "/voice/q1.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    @Config(application = AppApplication::class)
    fun aStrokeWrittenAsTheCountdownMovesOnIsKeptInItsCell() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PenWritingScreens.downloadsInProcess(app)
        // the pen on dictation book 7's page (7884)
        val pen = StandInPen("TD-0007", "A8:90:42:00:00:07")
        pen.page = intArrayOf(1536, 1, 0, 0)
        PenWritingScreens.connect(app, pen)
        val intent = Intent(app, DictationWriteActivity::class.java).putExtra("lessonId", "301").putExtra("lessonName", "Lesson 1")
        val activity = Robolectric.buildActivity(DictationWriteActivity::class.java, intent).setup().get()
        waitFor { activity.binding.layoutWords.childCount == 1 }

        // The first question's 30 s run out and the second is shown; the child goes on writing in the first box.
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Thirty seconds is the first question's answer time, after which mCurrentQuestion moves
        // to index 1.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(1, activity.mCurrentQuestion)
        for (f in pen.stroke(1, 800, 900, 880, 900, 960, 900)) {
            // The frames enter through the BLE stream's notify callback, the same path as
            // characteristic notifications from a real pen.
            BlePenStreamManager.getInstance().notifyCallback.onCharacteristicChanged(f)
        }
        looper.idle()
        // idle runs what the frames posted, and the extra 300 ms runs delayed work before the cell
        // is checked.
        looper.idleFor(Duration.ofMillis(300))
        // The assertion reads the first cell of question index 1.
        assertFalse(activity.questionList[1].charList[0].isStrokeEmpty())
    }

    @Test
    fun aCommittedDictationsDetailShowsItsScoreCountsAndAnswers() {
        // Lesson 1 committed with 大 written right and 山 read as 木, as the writing screen commits it.
        val questions = WorkBookViewModel()
        // Loads lesson 301's questions into the view model; idling then delivers the posted
        // LiveData value read below.
        runBlocking { QuestionListLoader(questions, "301").load() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val infos = questions.dictationQuestionLiveData.value!!.data.list.map { DictationQuestionInfo.createFromDictationQuestionBean(it) }
        infos[0].charList[0].ocrWord = "大"
        // 大 is read right and 山 read as 木, so one question and one character are right, and one of
        // each wrong.
        infos[1].charList[0].ocrWord = "木"
        val committed = SignedIn.States<DictationCommitResultBean>()
        runBlocking { CommitWorkCoroutine(infos, committed, mutableListOf(), "301").commitWork() }
        // States keeps each posted state in order; the second holds the committed result's id.
        val id = committed.posted[1].data.id

        // The course list's toolbar action opens the records; the committed one's row opens its detail.
        val courses = Robolectric.buildActivity(DictationCourseListActivity::class.java).setup().get()
        courses.binding.toolbar.tvToolbarRight.performClick()
        val recordsIntent = shadowOf(courses).nextStartedActivity
        assertEquals(DictationRecordListActivity::class.java.name, recordsIntent.component!!.className)
        val records = Robolectric.buildActivity(DictationRecordListActivity::class.java, recordsIntent).setup().get()
        waitFor { records.adapter.itemCount == 1 }
        rows(records.binding.rvDictationRecord)[0].performClick()
        val intent = shadowOf(records).nextStartedActivity
        // The record row hands on the committed result's id under lessonId, and the detail screen
        // is built from that intent.
        assertEquals(id, intent.getStringExtra("lessonId"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(DictationRecordDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding

        // Waits for the score of 50, with one question right out of two, drawn in colorF45221.
        waitFor { binding.tvScore.text.toString() == "50" }
        assertEquals(app.getColor(R.color.colorF45221), binding.tvScore.currentTextColor)
        // Each of the four counts is 1: questions right and wrong, characters right and wrong.
        assertEquals(listOf("1", "1", "1", "1"), listOf(binding.tvQuestionCorrectNum, binding.tvQuestionWrongNum, binding.tvCharCorrectNum, binding.tvCharWrongNum).map { it.text.toString() })
        // Two answer rows, matching lesson 1's two questions.
        assertEquals(2, binding.rvDictationRecord.adapter!!.itemCount)
    }
}
