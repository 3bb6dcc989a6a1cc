/*
 * Sends caller-supplied query parameters to the user API's standard-word lookup and routes the
 * result through a flow collector. A successful response has its result emitted. A failed one
 * emits nothing and is handled by error code: most codes show a toast, 1601–1603 also play a
 * sound, and the three session codes invoke the login-expired handler. Afterwards the failed
 * response is passed to the error notifier, but only when a LiveData target exists.
 */
package app.flow

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import kotlinx.coroutines.flow.FlowCollector
import utils.ColorUtils

suspend fun queryStandardWord(
    collector: FlowCollector<Any?>,
    liveData: MutableLiveData<*>?,
    requestData: Map<String, String>

) {


    // The request map is forwarded as given, so an empty map still makes the call.
    val response =
        ApiManager.api.userApi.queryStandardWords(
            requestData
        )
    if (response.isSuccess()) {
        collector.emit(response.result)
    } else {

        // Any error code outside these branches skips straight to the notifier check without a
        // toast.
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

            // This branch clears msg before the toast, and because the response object is the one
            // later handed to the notifier, the notifier sees msg as null for this code.
            1601 -> {
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.instance.play("4.mp3", null)
            }

            // Unlike 1601, this and 1603 pass the response itself along with the audio file.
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
        // Error notification is optional and depends on whether the caller passed a LiveData.
        if (liveData != null) {
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
