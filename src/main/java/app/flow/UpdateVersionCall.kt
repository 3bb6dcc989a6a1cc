/*
 * Asks the account API whether a newer version exists for the given version name and code, and
 * emits the result to a flow collector on success. A failed check emits nothing. Its error code is
 * instead mapped to a toast, a toast plus sound, or the login-expired handler. The response is
 * then reported to the error notifier if a LiveData was passed.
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

suspend fun updateVersion(
    collector: FlowCollector<Any?>,
    liveData: MutableLiveData<*>?,
    versionName:String?,
    versionCode:Int
) {


    // A null versionName is sent as an empty string, and versionCode is sent as its decimal text,
    // e.g. 42 becomes "42".
    val response =  ApiManager.api.accountApi.checkVersionUpdate(versionName?:"",versionCode.toString())
    if (response.isSuccess()) {
        collector.emit(response.result)
    } else {

        // Codes missing from this list skip all feedback here but are still passed to the
        // notifier.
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
                // Clearing msg first means the notifier below receives the 1601 response without
                // its message.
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

            // These three codes share one branch that calls only the login-expired handler, with
            // no toast.
            1158, 1122, 1123 -> {
                LoginExpiredHandler.handleLoginExpired()
            }
        }
        // The notifier call is skipped entirely when no LiveData was given.
        if (liveData != null) {
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
