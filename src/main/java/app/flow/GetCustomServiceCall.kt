/*
 * Fetches the contact list through the account API and turns the outcome into a flow emission or
 * user-facing feedback. On success the result is emitted to the given collector. On failure
 * nothing is emitted, so the collector gets no value from this call. Instead the error code is
 * matched to a toast, a sound or the login-expired handler, and the response then goes to the
 * error notifier whenever a LiveData was supplied.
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

suspend fun getCustomService(
    collector: FlowCollector<Any?>,
    liveData: MutableLiveData<*>?
) {
    // As a suspend call this only runs inside a coroutine, such as the flow block that owns the
    // collector.
    val response = ApiManager.api.accountApi.queryContacts(1)
    if (response.isSuccess()) {
        collector.emit(response.result)
    } else {

        // Codes not listed here match no branch and show no toast, yet they still reach the
        // notifier below.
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
                // The message is cleared before the notifier runs, so for 1601 the notifier
                // receives this same response with a null msg.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.instance.play("4.mp3", null)
            }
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
        // With a null LiveData only the toast and handlers above take effect.
        if (liveData != null) {
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
