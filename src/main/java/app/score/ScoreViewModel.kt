/*
 * Gets a score token for the current user. It reuses the copy stored in Room while its saved
 * deadline is still in the future, otherwise refreshes it with the old token, or fetches a new one
 * when none is stored. getScoreToken is the entry point: it runs the lookup and any network call
 * on Dispatchers.IO inside viewModelScope and reports the outcome through a new MutableLiveData.
 * Both network paths save a successful result through saveToken, keyed by the UserSession user id,
 * so the next call can use the stored token.
 */
package app.score

import androidx.activity.Utils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ScoreApiService
import app.pen.common.UserSession
import com.welrora.xzwy.mvvm.model.ScoreTokenBean
import com.welrora.xzwy.room.AppDatabase
import com.welrora.xzwy.room.dao.ScoreTokenDao
import com.welrora.xzwy.room.entity.ScoreTokenEntity
import net.ellazo.ApiManager
import net.ellazo.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class ScoreViewModel : ViewModel() {
    /**
     * Resolved when the view model is built, so Utils must already hold a context, or construction
     * throws.
     */
    val scoreTokenDao: ScoreTokenDao = AppDatabase.getInstance(
        Utils.c ?: throw RuntimeException("请先调用Utils.init")
    ).scoreTokenDao()

    private fun saveToken(data: ScoreTokenBean, userId: String) {
        scoreTokenDao.insert(
            ScoreTokenEntity(
                userId,
                data.token,
                (System.currentTimeMillis() / 1000 + data.expire - 480L).toString()
            )
        )
    }

    /**
     * Returns the new token after saving it. Returns null on an unsuccessful result, on null data
     * or on any exception.
     */
    private suspend fun fetchNewToken(): String? {
        return try {
            val apiService: ScoreApiService = ApiManager.getInstance().scoreApiService
            val result = apiService.getScoreToken(
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET"
            )
            if (result.isSuccess() && result.data != null) {
                saveToken(
                    data = result.data!!, userId = UserSession.getUserId()
                )
                return result.data!!.token
            }
            return null
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Same contract as fetchNewToken, but exchanges the old token instead of using the app
     * credentials.
     */
    private suspend fun refreshToken(oldToken: String): String? {
        return try {
            val apiService: ScoreApiService = ApiManager.getInstance().scoreApiService
            val result = apiService.updateScoreToken(oldToken)
            if (result.isSuccess() && result.data != null) {
                saveToken(
                    data = result.data!!, userId = UserSession.getUserId()
                )
                return result.data!!.token
            }
            return null
        } catch (e: Exception) {
            null
        }
    }

    fun getScoreToken(): MutableLiveData<RequestState<String>> {
        val liveData = MutableLiveData<RequestState<String>>()
        viewModelScope.launch {
            // State 1 is set directly on the main thread before any IO work starts.
            liveData.value = RequestState(1, null, null)
            val token = withContext(Dispatchers.IO) {
                //判断本地token是否过期
                val userToken = scoreTokenDao.queryByUserId(
                    UserSession.getUserId()
                )
                if (userToken != null) {
                    //token未过期
                    if (userToken.expired.toLong() > System.currentTimeMillis() / 1000) {
                        return@withContext userToken.token
                    } else {
                        //token过期了，刷新
                        return@withContext refreshToken(userToken.token)
                    }
                } else {
                    //token为null，重新获取
                    return@withContext fetchNewToken()
                }
            }
            // A null or empty token posts a failure with code 0. Any other token posts state 2
            // carrying the token.
            if (token == null || token.isEmpty()) {
                liveData.postValue(RequestState.failed(token, 0))
            } else {
                liveData.postValue(
                    RequestState(
                        2,
                        token,
                        null
                    )
                )
            }
        }
        return liveData
    }
}
