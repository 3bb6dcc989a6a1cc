/*
 * Loads the signed-in user's profile through the account API's getUser, using the user id and
 * token held by UserSession. A successful response's result is emitted into the receiving
 * FlowCollector. On failure the error code picks a toast, the login-expired handler or a sound,
 * and the response is then passed to the optional MutableLiveData through ResponseErrorNotifier.
 */
package user.repository

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData as z_2
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils as ResponseAudio
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

 suspend fun FlowCollector<Any?>.getUserInfo(
        liveData: z_2<Any?>?,
) {
    val user = UserSession.currentUser
    val userId = UserSession.getUserId()
    val token = UserSession.getToken()

    // Both credentials are taken from UserSession on each invocation rather than passed in by the
    // caller.
    val response = ApiManager.getInstance().accountApi.getUser(userId, token)
    if (response.isSuccess()) {
        // The result is emitted as Any?, untyped, so callers cast it themselves.
        emit(response.result)
    } else {
        when (response.errorCode) {
            1001 -> ToastUtil.showToast(R.string.business_error)
            1002 -> ToastUtil.showToast(R.string.network_error_1002)
            1009 -> ToastUtil.showToast(R.string.network_error_1009)
            // Session no longer valid
            1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
            1210 -> ToastUtil.showToast(R.string.network_error_1210)
            1211 -> ToastUtil.showToast(R.string.network_error_1211)
            1701 -> ToastUtil.showToast(R.string.network_error_1701)
            1702 -> ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            1601 -> {
                // Sets msg to null before forwarding, so for 1601 notifyError receives a response
                // whose msg is null.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.getInstance().playAudio("4.mp3", null)
            }
            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                ResponseAudio.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ResponseAudio.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
        }
        // Hand the failed response to the caller's observer
        if (liveData != null) {
            // Reached for every failure code, listed or not, whenever a liveData was supplied.
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
