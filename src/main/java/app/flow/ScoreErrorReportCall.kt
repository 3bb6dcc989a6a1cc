/*
 * Submits an error report, made of content, a description and a trial id, through the account API
 * under the current session's identity. Its result is then fed into a flow collector. Success
 * emits the response result. Failure emits nothing; instead the error code selects a toast, an
 * added sound for 1601–1603, or the login-expired handler for 1158, 1122 and 1123. After that the
 * notifier is given the response whenever a LiveData was supplied.
 */
package app.flow

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import kotlinx.coroutines.flow.FlowCollector
import utils.ColorUtils

suspend fun scoreErrorReport(
    collector: FlowCollector<Any?>,
    liveData: MutableLiveData<*>?,
    errorContent: String,
    errorDesc: String,
    trialsId: Int
) {


    val user = UserSession.currentUser
    // User id and token are read from UserSession at the moment of the call, so the report is tied
    // to whichever session is active then.
    val response =
        ApiManager.api.accountApi.createErrorWord(UserSession.userId, UserSession.token, errorContent, errorDesc,trialsId)
    if (response.isSuccess()) {
        collector.emit(response.result)
    } else {

        // An unmatched code produces no toast but still flows on to the notifier step.
        when (response.errorCode) {
            1001 -> {
                ToastUtil.showToast(R.string.business_error)
            }

            1002 -> {
                ToastUtil.showToast(R.string.network_error_1002)
            }

            1009 -> {
                ToastUtil.showToast(R.string.network_error_1009)
            }

            1211 -> {
                ToastUtil.showToast(R.string.network_error_1211)
            }

            1210 -> {
                ToastUtil.showToast(R.string.network_error_1210)
            }

            1701 -> {
                ToastUtil.showToast(R.string.network_error_1701)
            }
            1702->{
                ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            }
            1601 -> {
                // The msg is nulled before anything else in this branch. The same response later
                // goes to the notifier, so the notifier never sees this code's message.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.instance.play("4.mp3", null)
            }
            // Both 1602 and 1603 hand the response to ColorUtils.playAudio together with the sound
            // file, while 1601 plays it directly through the manager instance.
            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                ColorUtils.playAudio(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ColorUtils.playAudio(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1158, 1122, 1123 -> {
                LoginExpiredHandler.handleLoginExpired()
            }
        }
        // Without a LiveData the failure is surfaced only through the branch above.
        if (liveData != null) {
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
