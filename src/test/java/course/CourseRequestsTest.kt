package course

import android.app.Application
import androidx.paging.PagingSource
import app.workbook2.ContentLambda
import app.workbook2.WorkbookPageListSource
import com.welrora.xzwy.mvvm.model.PageWordListBean
import com.welrora.xzwy.mvvm.model.WorkBookPageBean
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import dictation3.SignedIn
import dictation3.SignedInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course screens' requests against the backend stand-in: the course list and a lesson page's words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseRequestsTest : SignedInSession() {

    @Test
    fun allCoursesLoadAsLoadingThenTheList() {
        val states = SignedIn.States<WorkBookListBean>()

        runBlocking { AppAllCourseCoroutine(states).invoke() }

        assertEquals(listOf(1, 2), states.statuses)
        assertEquals(listOf("Basic strokes", "Free practice", "Standard characters", "Competition paper", "AI practice", "Dictation grade 1"), states.posted[1].data.courseList.map { it.courseName })
    }

    @Test
    fun aCoursesLessonPagesLoadAsTheFirstPage() {
        // The page list screen's pager builds its source through ContentLambda(courseId).
        val source = ContentLambda("11").invoke() as WorkbookPageListSource

        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }

        page as PagingSource.LoadResult.Page<Int, WorkBookPageBean>
        assertEquals(listOf("101", "102"), page.data.map { it.lessonPageId })
        assertEquals(listOf("1", "2"), page.data.map { it.pageId })
        assertEquals(2, page.nextKey)
    }

    @Test
    fun aLessonPageListsItsWordsAndWhichHaveAStandard() {
        val states = SignedIn.States<PageWordListBean>()

        runBlocking { PageWordsCoroutine(states, "101").invoke() }

        assertEquals(listOf(1, 2), states.statuses)
        val words = states.posted[1].data.content
        assertEquals(listOf("一", "人", "大"), words.map { it.name })
        // Only 大 has a standard character (a BBB one) in the stand-in's store.
        assertEquals(listOf(0, 0, 1), words.map { it.has_bbb_standardword })
        assertEquals(listOf(0, 0, 0), words.map { it.has_tsd_standardword })
    }
}
