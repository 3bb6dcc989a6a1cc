/*
 * Fetches the first page of homework assigned to a classroom for the signed-in user and emits the
 * result into the surrounding flow. A failure emits nothing. Instead, the error code selects a
 * toast, the login-expiry handler, or a toast plus an audio cue, and the response then goes to the
 * optional callback through ResponseErrorNotifier. Credentials are read from UserSession, so the
 * session must hold a user id and token before the flow is collected.
 */
package app.talsatra

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import notifier.ResponseErrorNotifier
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils
import com.welrora.xzwy.R
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * Queries the homework assigned to a classroom and emits the result. On failure the message for the
 * error code is shown and the response is handed to [callback].
 */
suspend fun kotlinx.coroutines.flow.FlowCollector<Any>.queryHomeworkFlow(classRoomId: String, callback: MutableLiveData<Any>?) {
    val accountApi = ApiManager.getInstance().accountApi
    val currentUser = UserSession.currentUser
    // Page 1 and page size 10 are fixed here, so this call only ever requests the first ten
    // assignments.
    val response = accountApi.queryClassHomeworkAssign(UserSession.userId, UserSession.token, 1, 10, classRoomId)
    if (response.isSuccess()) {
        emit(response.result)
    } else {
        when (response.errorCode) {
            1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
            1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
            1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
            1122, 1123, 1158 -> LoginExpiredHandler.handleLoginExpired()
            1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
            1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
            1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
            1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            // The message is cleared before the toast and audio, so the response handed to the
            // callback at the end carries no msg for this code.
            1601 -> { response.msg = null; androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601); AudioPlayerManager.getInstance().playAudio("4.mp3", null as Function0<Unit>?) }
            1602 -> { androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602); ColorUtils.handlePlayError(AudioPlayerManager.Companion, "4.mp3", null as Function0<Unit>?, response, null as Function0<Unit>?) }
            1603 -> { androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603); ColorUtils.handlePlayError(AudioPlayerManager.Companion, "4.mp3", null as Function0<Unit>?, response, null as Function0<Unit>?) }
            else -> {}
        }
        // This runs for every failed response, including codes with no branch above; with a null
        // callback the error is only shown, not forwarded.
        callback?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
    }
}
