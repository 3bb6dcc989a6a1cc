package dictation3

import androidx.activity.Utils
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.pen.common.UserSession
import com.welrora.xzwy.room.entity.UserEntity
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiManager
import net.ellazo.RequestState
import standin.StandIns
import ui.toast.ToastManager
import ui.toast.ToastStrategy
import ui.toast.style.DefaultToastStyle
import ui.toast.style.ToastStyleWrapper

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
     * whose id and token the requests send. Set on UserSession directly rather than through its table, whose
     * database other test classes in the same sandbox may have closed.
     */
    fun signIn() {
        Utils.c = ApplicationProvider.getApplicationContext()
        // The toast set-up AppApplication.onCreate does (the flows toast the server's error codes).
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ToastManager.application = app
        val strategy = ToastStrategy()
        ToastManager.strategy = strategy
        strategy.application = app
        ToastManager.style = ToastStyleWrapper(DefaultToastStyle())
        ApiManager.current = null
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
        ApiManager.current = null
        UserSession.currentUser = null
        UserSession.userId = null
        UserSession.token = null
        StandIns.stop()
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
