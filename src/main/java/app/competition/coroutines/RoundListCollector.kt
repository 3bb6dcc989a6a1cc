/*
 * Loads the rounds of one competition into a flow. Each invocation makes one queryActivityRound
 * call with the signed-in user's id and token. On success it emits the result once. On failure it
 * emits nothing: it acts on the error code with a toast, the login-expired handler or a sound, and
 * then passes the response to the optional LiveData. Because the class is a suspend function over
 * a FlowCollector, an instance can serve as the body of a flow and runs again on every collection.
 */
package app.competition.coroutines

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import utils.ColorUtils as AudioHelper
import com.welrora.xzwy.R
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier as ResponseHandler
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * Holds no mutable state, so one instance can be collected many times; with a null liveData, a
 * failure ends with only its toast or sound.
 */
class RoundListCollector(
    private val competitionId: Int,
    private val liveData: MutableLiveData<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val apiService = ApiManager.getInstance().getAppApiService()
        val user = UserSession.currentUser
        // Id and token are read when the call runs, so a collection made after a new login uses
        // the new values; an exception from the call is not caught and ends the flow with it.
        val response = apiService.queryActivityRound(UserSession.userAccess.getUserId(), UserSession.userAccess.getToken(), competitionId)
        when {
            // The result goes out as returned, null included, and this is the only emit.
            response.isSuccess -> collector.emit(response.result)
            else -> {
                when (response.getErrorCode()) {
                    1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
                    1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                    1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                    // Codes 1158, 1122 and 1123 share this handler; a code not listed shows
                    // nothing but is still forwarded below.
                    1158 -> LoginExpiredHandler.handleLoginExpired()
                    1122 -> LoginExpiredHandler.handleLoginExpired()
                    1123 -> LoginExpiredHandler.handleLoginExpired()
                    1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                    1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    1601 -> {
                        // This clears msg on the response object itself, so the response forwarded
                        // below has no message for this code.
                        response.msg = null
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                        AudioPlayerManager.getInstance().playAudio("4.mp3", null)
                    }
                    1602 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                        AudioHelper.playErrorSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                    1603 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                        AudioHelper.playErrorSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                }
                // Failed responses are handed on to the observer as well
                liveData?.let { ResponseHandler.requestOnNet(response, 2, it) }
            }
        }
    }

}
