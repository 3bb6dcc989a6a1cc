/*
 * Requests character info for a pen code and reports the outcome into a LiveData of RequestState.
 * getCharInfo runs the private flow through the shared pipeline: HttpCallByFlowContinuation at
 * start, ErrorMessageContinuation for thrown errors and ResultCollector for emitted values. The
 * flow makes one queryCharInfo call. A success emits the result. A failure gets a toast, a sound
 * or login-expired handling by error code, and then goes to ResponseErrorNotifier.
 */
package app.viewmodel.other

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import net.ellazo.ResultCollector
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.CharInfoBean
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.Dispatchers
import app.viewmodel.other.OtherRepository
import utils.ColorUtils

suspend fun OtherRepository.getCharInfo(
    liveData: MutableLiveData<RequestState<CharInfoBean>>,
    penCode: String
) {
    // flowOn moves only the upstream request onto Dispatchers.getIO(); catch then handles exceptions thrown by
    // that request or by onStart.
    getCharInfoFlow(liveData, penCode)
        .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))

}

/**
 * 具体的Flow对象
 */
private suspend fun getCharInfoFlow(
    liveData: MutableLiveData<RequestState<CharInfoBean>>?,
    penCode: String
) = flow {
    val accountApi = ApiManager.holder.get().accountApi
    val penCurrentUser = UserSession.currentUser

    // User id and token are read from UserSession when the flow is collected, so the call uses
    // whatever session is current at that moment.
    val response = accountApi.queryCharInfo(UserSession.userAccess.userId, UserSession.userAccess.token, penCode)
    if (response.isSuccess) {
        // A failed response emits nothing, so ResultCollector never sees it; its only report is
        // the notifyError call below.
        emit(response.result)
    } else {
        // Show the message for the error code, then report the failed response
        when (response.errorCode) {
            1001 -> ToastUtil.showToast(R.string.business_error)
            1002 -> ToastUtil.showToast(R.string.network_error_1002)
            1009 -> ToastUtil.showToast(R.string.network_error_1009)
            // These three codes go to the login-expired handler and show no toast.
            1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
            1210 -> ToastUtil.showToast(R.string.network_error_1210)
            1211 -> ToastUtil.showToast(R.string.network_error_1211)
            1701 -> ToastUtil.showToast(R.string.network_error_1701)
            1702 -> ToastUtil.showToast(R.string.smart_pen_connect_status_1702)

            1601 -> {
                // Clearing msg means a 1601 response reaches ResponseErrorNotifier without its
                // server message.
                response.msg = null
                ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                AudioPlayerManager.instance.play("4.mp3", null)
            }

            1602 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                // 1602 and 1603 keep msg and pass the response to playAlertSound together with the
                // same clip.
                ColorUtils.playAlertSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }

            1603 -> {
                ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                ColorUtils.playAlertSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
            }
        }

        // Every failed response reaches this point, including codes the when does not list.
        // liveData is nullable here, but getCharInfo always passes one.
        if (liveData != null) {
            ResponseErrorNotifier.notifyError(response, 2, liveData)
        }
    }
}
