/*
 * Wraps the phone check in a cold flow, so nothing runs until it is collected. A successful
 * response emits its result once. A failed response emits nothing: its error code selects a toast,
 * the login-expired handler, or a toast plus a "4.mp3" sound, and the response then goes to
 * ResponseErrorNotifier. An exception thrown by checkPhone is not caught here, so it reaches the
 * collector.
 */
package user.repository

import utils.ColorUtils as k_2
import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import com.welrora.xzwy.R
import kotlinx.coroutines.flow.flow
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import notifier.ResponseErrorNotifier

fun checkRegisterInfo(callback: MutableLiveData<RequestState<Any?>>?, info: String) = flow<Any?> {
    val response = ApiManager.get().accountApi.checkPhone(info)
    if (response.isSuccess) {
        emit(response.result)
    } else {
        // Codes not listed show no toast, but they still reach the notifier below.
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

            1122,
            1123,
            1158 -> {
                LoginExpiredHandler.handleLoginExpired()
            }

            1210 -> {
                ToastUtil.showToast(R.string.network_error_1210)
            }

            1211 -> {
                ToastUtil.showToast(R.string.network_error_1211)
            }

            1701 -> {
                ToastUtil.showToast(R.string.network_error_1701)
            }
            1702 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            }
            1601 -> {
                // This is the only branch that clears the message before the notifier receives the
                // response.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.instance.playAudio("4.mp3", null)
            }
            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                k_2.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                k_2.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
        }

        // Runs for every failed response, listed or not, and is skipped when callback is null.
        callback?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
    }
}
