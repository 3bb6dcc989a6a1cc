/*
 * Builds a cold flow that asks the account API to update the given pen and emits the result when
 * the call succeeds. On failure, the error code picks a user-facing reaction, and the response
 * then goes to ResponseErrorNotifier if a LiveData target was given. The session's user id and
 * token are read only when the flow is collected, not when this function is called.
 */
package drameren

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import utils.ColorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

fun deletePenFlow(
    penId: String?,
    errorNotify: MutableLiveData<Any?>?): Flow<Any?> {
    // Nothing runs until a collector starts. A failed response completes the flow without emitting
    // anything, so collectors see only completion.
    return flow<Any?> {
        val apiService = ApiManager.holder.accountApi
        val userId = UserSession.UserAccess.userId
        val token = UserSession.UserAccess.token
        // penId is passed straight through, so a null id reaches updatePen as null.
        val response = apiService.updatePen(userId, token, penId, 1)
        if (response.isSuccess()) {
            emit(response.result)
        } else {
            // Codes not listed here show no toast, but they still reach the notifier call below.
            when(response.errorCode) {
                1001 -> ToastUtil.showToast(R.string.business_error)
                 1002 -> ToastUtil.showToast(R.string.network_error_1002)
                 1009 -> ToastUtil.showToast(R.string.network_error_1009)
                1158, 1122, 1123 -> {
                    LoginExpiredHandler.handleLoginExpired()
                }
                1210 -> ToastUtil.showToast(R.string.network_error_1210)
                1211 -> ToastUtil.showToast(R.string.network_error_1211)
                1701 -> ToastUtil.showToast(R.string.network_error_1701)
                1702 -> ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                 1601 -> {
                    // msg is cleared before the notifier call, so notifyError receives this
                    // response without a message.
                    response.msg=null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                    AudioPlayerManager.instance.playAudio("4.mp3",null)
                 }
                 1602->{
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                    ColorUtils.showStatus(AudioPlayerManager.Companion,"4.mp3",null,response,null)
                }
                 1603->{
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                    ColorUtils.showStatus(AudioPlayerManager.Companion,"4.mp3",null,response,null)
                }
            }
            errorNotify?.let {
                ResponseErrorNotifier.notifyError(response, 2, it)
            }
        }
    }
}
