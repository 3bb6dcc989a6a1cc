/*
 * Deletes the signed-in user's account through the account API's logoutUser, passing the session's
 * user id and token. On success the response's result is emitted into the receiving FlowCollector.
 * On failure the error code picks a toast, the login-expired handler or a sound, and the response
 * then goes to the optional MutableLiveData through ResponseErrorNotifier.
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

 suspend fun FlowCollector<Any?>.delUserAccount(
        liveData: z_2<Any?>?,
) {
    val user = UserSession.currentUser
    val userId = UserSession.getUserId()
    val token = UserSession.getToken()

    // The user id and token are read from UserSession on each call, so a session change takes
    // effect on the next invocation.
    val response = ApiManager.getInstance().accountApi.logoutUser(userId, token)
    if (response.isSuccess()) {
        // Only the success path emits, so this function emits nothing when the call fails.
        emit(response.result)
    } else {
        // Codes not listed here match no branch and show nothing, but the response still reaches
        // the notifier below.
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
                // Clearing msg here means the response later passed to notifyError carries a null
                // msg, but only for this code.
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
            // Runs after the when for every failure code, including the login-expired ones.
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
