/*
 * Calls createStandardWord for taskId and emits the result into the surrounding flow on success.
 * On failure nothing is emitted. Instead, the error code picks a toast, the login-expired handler,
 * or a toast plus audio or a dialog. The response is then handed to ResponseErrorNotifier when a
 * LiveData target is given.
 */
package app.standard

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.R
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import app.pen.common.AudioPlayerManager
import notifier.ResponseErrorNotifier
import utils.ColorUtils

internal suspend fun FlowCollector<Any?>.createStandard(
    type: Int,
    msgLiveData: MutableLiveData<Any?>?,
    taskId: String
) {
    // The second argument is always "1", and type is sent as its decimal string, so 3 becomes "3".
    val response = ApiManager.tHttpInstance.getUserApi().createStandardWord(taskId, "1", type.toString())
    if (response.isSuccess()){
        emit(response.result)
    }else{
        // Codes not listed here show no toast but still reach the notifier below.
        when(response.errorCode){
            1001 -> {
                androidx.activity.ToastUtil.showToast(R.string.business_error)
            }
            1002 ->{
                androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
            }
            1009 -> {
                androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
            }
            1122,1123,1158 ->{
                LoginExpiredHandler.handleLoginExpired()
            }
            1210->{
                androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
            }
            1211->{
                androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
            }
            1701->{
                androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
            }

            1702 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            }
            1601 -> {
                // Clearing msg before the notifier call means the notifier sees this response with
                // no message.
                response.msg = null
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                val audioManager = AudioPlayerManager.instance
                audioManager.playAudio("4.mp3", null)
            }
            1602 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                ColorUtils.showErrorDialog(
                    AudioPlayerManager.Companion,
                    "4.mp3",
                    null,
                    response,
                    null
                )
            }
            1603 -> {
                androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ColorUtils.showErrorDialog(
                    AudioPlayerManager.Companion,
                    "4.mp3",
                    null,
                    response,
                    null
                )
            }
        }
        // Runs after every failing branch, including unlisted codes. A null msgLiveData skips
        // notification.
        msgLiveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
    }
}
