package dictation3

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.pelverio.AppPreferences
import app.pen.common.UserSession
import com.welrora.xzwy.mvvm.user.activity.UserScreens
import com.welrora.xzwy.room.entity.UserEntity
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiManager
import net.ellazo.RequestState
import org.robolectric.Shadows.shadowOf
import standin.StandIns

/**
 * Test support for the request flows against the backend stand-in: signs the seeded user in the way the
 * login screen leaves the session (user id and token on UserSession), and a LiveData that keeps
 * every state a flow posts.
 */
object SignedIn {
    /** For @BeforeClass: the stand-ins. */
    fun startStandIns() {
        StandIns.start()
    }

    /**
     * For @Before (the application exists by then): the session the login screen leaves, a signed-in user
     * whose id and token the requests send, set on UserSession directly; and the app's preference store.
     */
    fun signIn() {
        UserScreens.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences.preferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        val login = runBlocking {
            ApiManager.get().accountApi.loginServer(hashMapOf("userId" to "200001", "passwd" to "123456"))
        }
        val user = UserEntity()
        user.userId = "200001"
        user.token = login.result.token
        user.refreshToken = login.result.refreshToken
        UserSession.currentUser = user
        UserSession.userId = user.userId
        UserSession.token = user.token
    }

    fun stop() {
        UserScreens.stop()
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A list's rows, laid out at a phone's size. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A LiveData that records each posted state in order (postValue alone would keep only the last). */
    class States<T> : MutableLiveData<RequestState<T>>() {
        val posted = mutableListOf<RequestState<T>>()
        override fun postValue(value: RequestState<T>?) {
            posted.add(value!!)
            super.postValue(value)
        }
        val statuses get() = posted.map { it.status }
    }
}
