/*
 * Runs the course screens as a signed-in user. The tests follow the course list into a course's
 * pages, and a lesson page's words into a standard character. They also check that the standard
 * screen draws the strokes it loads from the object store, and draws nothing when the file is
 * absent. Lists fill only after loading, so each test waits on the adapter's count before reading
 * rows. Native graphics mode makes the drawn bitmap's pixels readable.
 */
package com.welrora.xzwy.mvvm.course

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrora.xzwy.R
import com.welrora.xzwy.oss.OSSConfig
import dictation3.SignedInSession
import dictation3.SignedIn.rows
import dictation3.SignedIn.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The course screens against the stand-ins: the course list, a lesson page's words, and a standard character. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseScreensTest : SignedInSession() {

    @Test
    fun allCoursesListsTheServersCoursesAndATapOpensTheCoursesPages() {
        val activity = Robolectric.buildActivity(CourseAllCourseActivity::class.java).setup().get()
        val list = activity.binding.rvAllCourse
        waitFor { list.adapter!!.itemCount == 8 }

        val rows = rows(list)
        // Row order must match the server's order, with Basic strokes, course 11, first.
        assertEquals(listOf("Basic strokes", "Free practice", "Standard characters", "Competition paper", "AI practice", "Dictation grade 1", "Drawing test", "Scoring kinds"), rows.map { it.findViewById<TextView>(R.id.tvCourseName).text.toString() })
        rows[0].performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CoursePageListActivity::class.java.name, next.component!!.className)
        // The course id travels as a string extra, "11" for Basic strokes, together with its name
        // as bookName.
        assertEquals("11", next.getStringExtra("courseId"))
        assertEquals("Basic strokes", next.getStringExtra("bookName"))
    }

    @Test
    fun aLessonPagesWordsShowWhichHaveAStandardAndOpenIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CoursePageWordListActivity::class.java)
            .putExtra("lessonPageId", "101").putExtra("bookName", "Basic strokes").putExtra("pageId", "1")
        val activity = Robolectric.buildActivity(CoursePageWordListActivity::class.java, intent).setup().get()
        val list = activity.binding.rvWord
        waitFor { list.adapter!!.itemCount == 3 }

        val words = rows(list).map { it.findViewById<TextView>(R.id.tvWord) }
        assertEquals(listOf("一", "人", "大"), words.map { it.text.toString() })
        // Only 大 has a standard: it is black, the others red.
        assertEquals(app.getColor(R.color.black), words[2].currentTextColor)
        assertEquals(app.getColor(R.color.colorE74444), words[0].currentTextColor)

        (words[0].parent as View).let { row -> generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping 一, which has no standard, only shows score_error_3_; since
        // getNextStartedActivity takes started intents in order, the later check also shows that
        // this tap started nothing.
        assertEquals(app.getString(R.string.score_error_3_), ShadowToast.getTextOfLatestToast())
        generateSequence(words[2] as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseStandardActivity::class.java.name, next.component!!.className)
        assertEquals("大", next.getStringExtra("wordName"))
        // The standard's address is the object-store base URL, the standard points path and the
        // word with .txt, here 大.txt.
        assertEquals(OSSConfig.INSTANCE.getOSS_URL() + OSSConfig.INSTANCE.getStandardPointsPath() + "大.txt", next.getStringExtra("standardUrl"))
    }

    @Test
    fun theStandardCharacterIsDrawnWithItsStrokeCountAndNames() {
        // The seeded standard 大 that the object store serves: one stroke a line.
        val key = OSSConfig.INSTANCE.getStandardPointsPath() + "大.txt"
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CourseStandardActivity::class.java)
            .putExtra("wordName", "大").putExtra("standardUrl", StandIns.objectStore().url() + OSSConfig.INSTANCE.getOssBucket() + "/" + key)
        val activity = Robolectric.buildActivity(CourseStandardActivity::class.java, intent).setup().get()
        val binding = activity.binding

        // 3 strokes and pen type BBB are read from the seeded file; both must be set before the
        // stroke names are checked.
        waitFor { binding.tvStrokeCount.text.toString() == "3" && binding.tvPenType.text.toString() == "BBB" }
        assertEquals("横、撇、捺", binding.tvStrokeNames.text.toString())
        waitFor {
            val drawn = binding.standardStrokeView.getBitmap()
            // Every fourth pixel in each direction is checked for any non-zero alpha, enough to
            // show strokes were drawn without scanning the whole bitmap.
            drawn != null && (0 until drawn.width step 4).any { x -> (0 until drawn.height step 4).any { y -> Color.alpha(drawn.getPixel(x, y)) > 0 } }
        }
    }

    @Test
    fun playAgainOnACharacterWithNoStandardStrokesDrawsNothing() {
        // No standard is stored for 无, so the screen has no strokes to replay.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CourseStandardActivity::class.java)
            .putExtra("wordName", "无").putExtra("standardUrl", StandIns.objectStore().url() + OSSConfig.INSTANCE.getOssBucket() + "/missing.txt")
        val activity = Robolectric.buildActivity(CourseStandardActivity::class.java, intent).setup().get()

        activity.binding.btnPlaybackAgain.performClick()
        // Idling runs any work the replay click posted before the bitmap is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.binding.standardStrokeView.getBitmap())
    }
}
