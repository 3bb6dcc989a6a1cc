/*
 * Builds one DictationRecordAdapter row at a time, the way a RecyclerView would, by calling
 * onCreateViewHolder and then bindItem, and reads the bound views. Three copies of one record,
 * differing only in score (85, 84 and 59), each get a different colour, which places band
 * boundaries between 84 and 85 and somewhere below 84. The default time zone is set to UTC before
 * the test and restored after it, so the formatted commit time does not depend on the machine
 * running it.
 */
package dictation2

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationRecordBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/** A row of the dictation record list: score in its band's colour, course, lesson and commit time; a tap opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictationRecordAdapterTest {
    /**
     * This is captured when the test instance is built, before utc() runs, so restore() can put
     * back the machine's own zone.
     */
    private val zone = TimeZone.getDefault()

    @Before fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    /**
     * The default TimeZone is JVM-wide. Leaving UTC set would change date formatting in any test
     * that runs later in the same JVM.
     */
    @After fun restore() = TimeZone.setDefault(zone)

    @Test
    fun aRowShowsTheScoreInItsBandColourAndTheCommitTimeAndOpensItsRecord() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val opened = mutableListOf<DictationRecordBean>()
        val adapter = DictationRecordAdapter { opened.add(it) }
        val parent = FrameLayout(context)
        // Each call makes a new holder in the same parent, so the three rows do not share views.
        // View type 0 and position 0 are the only values this test passes.
        fun row(record: DictationRecordBean) = adapter.onCreateViewHolder(parent, 0).also { adapter.bindItem(it, record, 0) }.itemView
        fun color(id: Int) = ContextCompat.getColor(context, id)
        // createTime is in seconds: 1735689600 is 2025-01-01 00:00 UTC.
        val record = DictationRecordBean("7", 85, "Dictation grade 1", "Lesson 1", 1735689600L)

        val top = row(record)
        // copy changes only the score, so any difference in colour comes from the score alone.
        val middle = row(record.copy(score = 84)).findViewById<TextView>(R.id.tvScore)
        val low = row(record.copy(score = 59)).findViewById<TextView>(R.id.tvScore)

        assertEquals("85", top.findViewById<TextView>(R.id.tvScore).text.toString())
        assertEquals(color(R.color.color09BB07), top.findViewById<TextView>(R.id.tvScore).currentTextColor)
        assertEquals(color(R.color.colorFE8110), middle.currentTextColor)
        assertEquals(color(R.color.colorF45221), low.currentTextColor)
        assertEquals("Dictation grade 1", top.findViewById<TextView>(R.id.tvCourseName).text.toString())
        assertEquals("Lesson 1", top.findViewById<TextView>(R.id.tvLessonName).text.toString())
        assertEquals("2025-01-01 00:00", top.findViewById<TextView>(R.id.tvTime).text.toString())
        // performClick runs the row's click listener, which is expected to hand the bound record
        // to the callback given to the adapter.
        top.performClick()
        assertEquals(listOf(record), opened)
    }
}
