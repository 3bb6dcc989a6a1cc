/*
 * Sends a caller-built map of user fields to the account API's editUserInfo, together with the
 * session's user id and token. A successful response's result is emitted into the receiving
 * FlowCollector. A failed one is shown to the user by error code (toast, login-expired handling or
 * audio), then forwarded to the optional MutableLiveData through ResponseErrorNotifier.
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

suspend fun FlowCollector<Any?>.editUserInfo(
        params: HashMap<String, String>,
        liveData: z_2<Any?>?,
) {
    val user = UserSession.currentUser
    val userId = UserSession.getUserId()
    val token = UserSession.getToken()

    // params is passed on unchanged: no keys are added or checked here, so an empty map is sent as
    // is.
    val response = ApiManager.getInstance().accountApi.editUserInfo(userId, token, params)
    if (response.isSuccess()) {
        emit(response.result)
    } else {
        // Any unlisted code skips every branch but still falls through to the notifier.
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
                // msg is nulled on the same response object that is handed to notifyError
                // afterwards.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.getInstance().playAudio("4.mp3", null)
            }
            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                // Unlike 1601, playback here goes through ResponseAudio.playWithResponse, which
                // also receives the response.
                ResponseAudio.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ResponseAudio.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
        }
        // Hand the failed response to the caller's observer
        if (liveData != null) {
            // A null liveData means the failure is surfaced only by the toast, sound or handler
            // above.
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
