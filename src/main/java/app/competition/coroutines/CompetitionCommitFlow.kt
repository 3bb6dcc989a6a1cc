/*
 * Posts a work, given as a ready JSON string, to createActivityWork for the session's user and
 * token. Success emits the server result into the collector. Failure runs the same per-code
 * reactions as the other request functions and, when a LiveData is supplied, forwards the error to
 * it through ResponseErrorNotifier.
 */
package app.competition.coroutines

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState

suspend fun competitionCommit(collector: FlowCollector<Any?>, data: MutableLiveData<RequestState<Any>>?, json: String) {
    val api = ApiManager.getHolder().getAccountApi()
    val user = UserSession.getCurrentUser()
    val userId = UserSession.getUserAccess().getUserId()
    val token = UserSession.getUserAccess().getToken()
    // The json string goes out unchanged, and nothing here builds or checks it.
    val response: HttpResponse<*> = api.createActivityWork(userId, token, json)
    if (response.isSuccess) {
        val data = response.getResult()
        collector.emit(data)
    } else {
        when (response.getErrorCode()) {
            // These three codes share the login-expiry path and show no toast.
            1158, 1123, 1122 -> {
                LoginExpiredHandler.handleLoginExpired()
            }
            1001 -> {
                androidx.activity.ToastUtil.showToast(R.string.business_error)
            }
            1002 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
            }
            1009 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
            }
            1210 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
            }
            1211 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
            }
            1701 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
            }
            1702 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            }
            1601 -> {
                response.setMsg(null)
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.getInstance().playAudio("4.mp3", null)
            }
            1602 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                // Codes 1602 and 1603 hand the whole response and the file name to
                // ColorUtils.playAudioForResponse, while 1601 calls the audio manager directly.
                ColorUtils.playAudioForResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1603 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ColorUtils.playAudioForResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
        }
        // If data is null, the toast or handler above is the only reaction, and the collector's
        // flow ends without emitting.
        if (data != null) {
            ResponseErrorNotifier.notifyError(response, 2, data)
        }
    }
}
