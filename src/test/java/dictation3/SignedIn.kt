package dictation3

import androidx.lifecycle.MutableLiveData
import app.pen.common.UserSession
import com.welrora.xzwy.mvvm.user.activity.UserScreens
import com.welrora.xzwy.room.entity.UserEntity
import kotlinx.coroutines.runBlocking
import net.ellazo.ApiManager
import net.ellazo.RequestState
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
     * whose id and token the requests send, set on UserSession directly.
     */
    fun signIn() {
        UserScreens.start()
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
