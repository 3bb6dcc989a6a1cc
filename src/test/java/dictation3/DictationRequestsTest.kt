/*
 * Drives the dictation request classes against the seeded backend while signed in, and checks the
 * states they post or the pages they return. Some classes post into a view model's LiveData, which
 * is read after idling the main looper. Others post into SignedIn.States, which keeps each state
 * in order. The commit test chains its calls: it loads a lesson's questions, fills in recognised
 * characters, commits them with a picture list, and then reads the new record back both from the
 * record list and by its id.
 */
package dictation3

import android.app.Application
import android.os.Looper
import androidx.paging.PagingSource
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean
import com.welrora.xzwy.mvvm.model.DictationQuestionInfo
import com.welrora.xzwy.mvvm.model.DictationLessonBean
import com.welrora.xzwy.mvvm.model.DictationRecordBean
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The dictation screens' requests against the backend stand-in: the dictation courses, a course's lessons, a
 * lesson's questions, and a dictation committed and then read back as a record and its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictationRequestsTest : SignedInSession() {

    @Test
    fun dictationCoursesAreTheVoiceCourses() {
        val viewModel = DictationViewModel()

        runBlocking { CourseListCoroutine(viewModel).getDictationCourseList() }
        // Idling the main looper runs anything posted to it, so the view model's LiveData holds
        // the result before value is read.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.workBookLiveData.value!!
        assertTrue(state.isSuccess)
        assertEquals(listOf("Dictation grade 1"), state.data.courseList.map { it.courseName })
    }

    @Test
    fun aCoursesLessonsLoadAsTheFirstPage() {
        // A refresh with no key asks for the first page, so there is no previous key and the next
        // key is 2.
        val page = runBlocking { LessonListLoader("13").load(PagingSource.LoadParams.Refresh(null, 10, false)) }

        page as PagingSource.LoadResult.Page<Int, DictationLessonBean>
        assertEquals(listOf("Lesson 1", "Lesson 2"), page.data.map { it.name })
        assertEquals(null, page.prevKey)
        assertEquals(2, page.nextKey)
    }

    @Test
    fun aCommittedDictationIsReadBackAsARecordAndItsDetail() {
        val questions = WorkBookViewModel()
        runBlocking { QuestionListLoader(questions, "301").load() }
        shadowOf(Looper.getMainLooper()).idle()
        // Each question bean becomes a DictationQuestionInfo, with a charList whose entries the
        // test fills in before committing.
        val infos = questions.dictationQuestionLiveData.value!!.data.list.map { DictationQuestionInfo.createFromDictationQuestionBean(it) }
        assertEquals(listOf("大", "山"), infos.map { it.answer })
        // 大 is written right and has a picture; 山 is read as 木.
        infos[0].charList[0].ocrWord = "大"
        infos[0].charList[0].strokePicturePath = "/dictation/1.png"
        infos[1].charList[0].ocrWord = "木"
        // The list is mutable because the commit consumes it; the assert after the commit checks
        // that it has been emptied.
        val pictures = mutableListOf("https://oss.example/dictation/1.png")
        val committed = SignedIn.States<DictationCommitResultBean>()

        runBlocking { CommitWorkCoroutine(infos, committed, pictures, "301").commitWork() }

        assertEquals(listOf(1, 2), committed.statuses)
        // posted[1] is the second state; its data holds the id the server gave the new dictation.
        val id = committed.posted[1].data.id
        assertTrue(pictures.isEmpty())
        val records = runBlocking { RecordPageLoader().load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        records as PagingSource.LoadResult.Page<Int, DictationRecordBean>
        val record = records.data.first()
        assertEquals(id, record.id)
        // A score of 50 matches the detail checked below: one right answer and one wrong out of
        // two.
        assertEquals(50, record.score)
        assertEquals("Lesson 1", record.lessonName)
        assertEquals("Dictation grade 1", record.courseName)
        // committed just now, in seconds as the list shows it
        assertTrue(record.createTime.toString(), Math.abs(record.createTime - System.currentTimeMillis() / 1000) < 60)

        val detail = SignedIn.States<DictationRecordDetailBean>()
        runBlocking { RecordDetailLoader(detail, id).load() }

        assertEquals(listOf(1, 2), detail.statuses)
        val bean = detail.posted[1].data
        assertEquals(1, bean.correctNum)
        assertEquals(1, bean.wrongNum)
        assertEquals("https://oss.example/dictation/1.png", bean.records[0].charList[0].charUrl)
        // Only 大 was given a picture path, so 山's character has an empty charUrl.
        assertEquals("", bean.records[1].charList[0].charUrl)
        assertEquals("木", bean.records[1].charList[0].recognize)
        // 山 was recognised as 木, so its character is marked 0 in charCorrect and counted in
        // wrongNum.
        assertEquals(0, bean.records[1].charList[0].charCorrect)
    }

    @Test
    fun anUnknownRecordPostsTheServersFailure() {
        val detail = SignedIn.States<DictationRecordDetailBean>()

        // An id the server does not know makes the loader post a failure state instead of data.
        runBlocking { RecordDetailLoader(detail, "999999").load() }

        // The second state has status 3 and carries the server's message.
        assertEquals(listOf(1, 3), detail.statuses)
        assertEquals("no such dictation", detail.posted[1].message)
        // The toast reaches ShadowToast only after the main looper runs. Its text differs from the
        // server's message checked above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Business error", ShadowToast.getTextOfLatestToast())
    }
}
