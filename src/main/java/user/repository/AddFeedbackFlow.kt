/*
 * Submits feedback content and contact together with the stored user id and token, and emits the
 * result on success. Failures map the error code to the same toasts, login-expired handling, audio
 * and dialogs as createStandard, then go to ResponseErrorNotifier when msgLiveData is non-null.
 */
package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.R
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import notifier.ResponseErrorNotifier
import androidx.activity.ToastUtil
import utils.ColorUtils

internal suspend fun FlowCollector<Any?>.addFeedback(
    content: String,
    contact: String,
    msgLiveData: MutableLiveData<Any?>?,
) {
    // User id and token are read from UserSession each time this runs, not captured earlier.
    val response = ApiManager.tHttpInstance.getAccountApi().createFeedback(
        UserSession.UserAccess.getUserId(),
        UserSession.UserAccess.getToken(),
        content,
        contact
    )
    if (response.isSuccess()){
        emit(response.result)
    }else{
        // Unlisted codes show nothing here and only reach the notifier.
        when(response.errorCode){
            1001 -> {
                ToastUtil.showToast(R.string.business_error)
            }
            1002 ->{
                ToastUtil.showToast(R.string.network_error_1002)
            }
            1009 -> {
                ToastUtil.showToast(R.string.network_error_1009)
            }
            1122,1123,1158 ->{
                LoginExpiredHandler.handleLoginExpired()
            }
            1210->{
                ToastUtil.showToast(R.string.network_error_1210)
            }
            1211->{
                ToastUtil.showToast(R.string.network_error_1211)
            }
            1701->{
                ToastUtil.showToast(R.string.network_error_1701)
            }
            1702 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
            }
            1601 -> {
                // Cleared before notifying, so the notifier receives the response without its
                // message.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                val audioManager = AudioPlayerManager.Companion.instance
                audioManager.playAudio("4.mp3", null)
            }
            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                // 1602 and 1603 differ only in the toast text, and both pass the whole response to
                // the dialog.
                ColorUtils.showErrorDialog(AudioPlayerManager.Companion,"4.mp3",null,response,null)
            }
            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ColorUtils.showErrorDialog(AudioPlayerManager.Companion,"4.mp3",null,response,null)
            }
        }
        msgLiveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
    }
}
