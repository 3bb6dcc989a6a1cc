/*
 * Fetches the teacher phone information for the signed-in user by calling the account API's
 * getTeacherPhone with the session's user id and token. If the response succeeds, its result is
 * emitted into the receiving FlowCollector. Otherwise the error code selects a toast,
 * login-expired handling or a sound, and the response is then forwarded to the optional
 * MutableLiveData via ResponseErrorNotifier.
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

suspend fun FlowCollector<Any?>.getTeacherPhoneInfo(
        liveData: z_2<Any?>?,
) {
    val user = UserSession.currentUser
    val userId = UserSession.getUserId()
    val token = UserSession.getToken()

    // This suspends until the API returns. No credentials are cached; both values come from
    // UserSession at call time.
    val response = ApiManager.getInstance().accountApi.getTeacherPhone(userId, token)
    if (response.isSuccess()) {
        // result is emitted as Any?, so the collector must cast it to the expected type itself.
        emit(response.result)
    } else {
        // Codes absent from this when produce no toast or sound, yet still reach notifyError.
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
                // This is the only branch that changes the response before it is forwarded,
                // setting msg to null.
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
            // Forwarding happens once per failure, after any toast, sound or login-expired
            // handling has run.
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
