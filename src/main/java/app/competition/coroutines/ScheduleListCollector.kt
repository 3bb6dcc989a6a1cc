/*
 * Requests the schedule of one competition and delivers it through a flow. Each invocation calls
 * queryActivitySchedule once with the session's user id and token and the stored competitionId. On
 * success it emits the result unchanged. On failure it emits nothing; the error code picks a
 * toast, a login-expired call or the "4.mp3" sound, and the response then goes to ResponseHandler
 * with the optional LiveData. An instance can be handed to a flow builder as its body, so each
 * collection repeats the request.
 */
package app.competition.coroutines

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import utils.ColorUtils as AudioHelper
import com.welrora.xzwy.R
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier as ResponseHandler
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * Both fields are read-only, so the collector is reusable; a null liveData means only the toast or
 * sound reports a failure.
 */
class ScheduleListCollector(
    private val competitionId: Int,
    private val liveData: MutableLiveData<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val apiService = ApiManager.getInstance().getAppApiService()
        val user = UserSession.currentUser
        // The session is read on every run rather than at construction, so changing credentials
        // later affects the next request; call exceptions propagate to the collector.
        val response =
            apiService.queryActivitySchedule(UserSession.userAccess.getUserId(), UserSession.userAccess.getToken(), competitionId)
        when {
            // A null result is emitted like any other value.
            response.isSuccess -> collector.emit(response.result)
            else -> {
                when (response.getErrorCode()) {
                    1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
                    1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                    1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                    // 1158, 1122 and 1123 all trigger the login-expired path; unlisted codes fall
                    // through silently to the forwarding step.
                    1158 -> LoginExpiredHandler.handleLoginExpired()
                    1122 -> LoginExpiredHandler.handleLoginExpired()
                    1123 -> LoginExpiredHandler.handleLoginExpired()
                    1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                    1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    1601 -> {
                        // This mutates the shared response, so requestOnNet receives it without a
                        // message for 1601.
                        response.msg = null
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                        AudioPlayerManager.getInstance().playAudio("4.mp3", null)
                    }
                    1602 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                        AudioHelper.playErrorSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                    1603 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                        AudioHelper.playErrorSound(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                    }
                }
                // Failed responses are handed on to the observer as well
                liveData?.let { ResponseHandler.requestOnNet(response, 2, it) }
            }
        }
    }

}
