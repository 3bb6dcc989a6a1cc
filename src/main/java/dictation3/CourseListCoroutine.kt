/*
 * Fetches the course list for the current session with one request and reports progress, result
 * and errors into the view model's workBookLiveData. onStart fires before the request block, and a
 * successful response is emitted to ResultCollector. Failure codes trigger toasts, sounds or the
 * login-expired handler, and thrown exceptions go to the catch stage.
 */
package dictation3

import utils.ColorUtils
import kotlinx.coroutines.flow.flowOn
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.ResultCollector

class CourseListCoroutine(private val viewModel: DictationViewModel) {
    suspend fun getDictationCourseList() {
        // The request runs on the IO dispatcher
        flow {
            // Session values are read when the flow is collected, on the IO dispatcher, not when
            // this object is created.
            val userId = UserSession.userId
            val token = UserSession.token

            val response = ApiManager.getApiManager().accountApi.queryChannelCoursesByVoice(userId, token, 1)
            // A failing response emits nothing, so ResultCollector receives no value in that case.
            if (response.isSuccess) {
                emit(response.result)
            } else {
                // Server error codes: show a message or handle an expired login
                when (response.errorCode) {
                    1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
                    1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                    1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                    // These three codes share the login-expired handling and, like every failing
                    // code, still fall through to notifyError.
                    1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
                    1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                    1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    1601 -> {
                        // The message is cleared before this same response object reaches
                        // notifyError.
                        response.msg = null
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                        AudioPlayerManager.getInstance().play("4.mp3", null)
                    }
                    1602 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                        ColorUtils.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                    1603 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                        ColorUtils.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                }
                // workBookLiveData is read again at each use, and a null value skips the
                // notification.
                viewModel.workBookLiveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
            }
        }.flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(viewModel.workBookLiveData))
            .catch(ErrorMessageContinuation(0, viewModel.workBookLiveData))
            .collect(ResultCollector(viewModel.workBookLiveData))
    }
}
