package app.viewmodel.other

import android.app.Application
import com.welrora.xzwy.mvvm.model.StandardListBean
import dictation3.SignedIn
import dictation3.SignedInSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The standard-character search as its screen launches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandardWordSearchTest : SignedInSession() {

    @Test
    fun aStandardWordIsFoundOnlyUnderItsPenType() {
        val bbb = SignedIn.States<StandardListBean>()
        val tsd = SignedIn.States<StandardListBean>()

        // The supplier is the pen-type spinner position: "0" BBB, "1" TSD; the store holds a BBB 大.
        runBlocking { QueryStandardWordCoroutine(OtherRepository(), "0", "大", bbb, null).invoke(this) }
        runBlocking { QueryStandardWordCoroutine(OtherRepository(), "1", "大", tsd, null).invoke(this) }

        assertEquals(listOf(1, 2), bbb.statuses)
        assertEquals(listOf("大"), bbb.posted[1].data.standardList.map { it.name })
        assertEquals(listOf(1, 2), tsd.statuses)
        assertEquals(0, tsd.posted[1].data.standardList.size)
    }
}
