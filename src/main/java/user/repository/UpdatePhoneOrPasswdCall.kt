/*
 * Updates the signed-in user's phone number and/or password through the account API's updateUser.
 * The request is a map built here from the session's user id and token plus any non-empty phone or
 * passwd. On success the result is emitted into the receiving FlowCollector. On failure the error
 * code picks a toast, login-expired handling or a sound, and the response goes to the optional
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
import java.util.HashMap

suspend fun FlowCollector<Any?>.updatePhoneOrPasswdInfo(
        phone: String,
        passwd: String,
        liveData: z_2<Any?>?,
) {
    val params = HashMap<String, String>()
    val user = UserSession.currentUser
    // The credentials travel inside the params map here, not as separate arguments as in the other
    // account calls.
    params.put("userId", UserSession.getUserId())
    params.put("token", UserSession.getToken())
    // An empty string is left out rather than sent blank: phone "" with passwd "abc" sends only
    // userId, token and passwd, and with both empty only userId and token are sent.
    if (phone.length > 0) {
        params.put("phone", phone)
    }
    if (passwd.length > 0) {
        params.put("passwd", passwd)
    }
    // The whole update is a single request; if it fails, neither field is reported as applied.
    val response = ApiManager.getInstance().accountApi.updateUser(params)
    if (response.isSuccess()) {
        emit(response.result)
    } else {
        // Unlisted codes fall through silently to the notifier below.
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
                // msg is cleared on the same response object that is later passed to notifyError.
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
            // Called once per failure, after the when has run, and only when liveData is non-null.
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
