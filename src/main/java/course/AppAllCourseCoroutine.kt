/*
 * Loads the full course list from the account API and publishes its progress to one shared
 * LiveData of RequestState. AppAllCourseFlowRequest makes the call and either emits the result or,
 * on failure, reacts to the error code with a toast, a sound or the login-expired handler, then
 * passes the response to ResponseErrorNotifier. invoke wraps that request in a flow.
 * HttpCallByFlowContinuation handles the flow's start, ErrorMessageContinuation handles thrown
 * errors and ResultCollector handles the emitted result, and all three are bound to the same
 * LiveData.
 */
package course

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import app.pen.common.AudioPlayerManager
import utils.ColorUtils
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import net.ellazo.ResultCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Because this is a suspend function of CoroutineScope, an instance can be handed straight to a
 * coroutine builder as its block, and nothing runs until that block starts.
 */
class AppAllCourseCoroutine(private val liveData: MutableLiveData<RequestState<WorkBookListBean>>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    class AppAllCourseFlowRequest(
        private val liveData: MutableLiveData<RequestState<WorkBookListBean>>?
    ) {
        /**
         * Emits once on success and nothing on failure, so a failed response completes the flow
         * normally and is reported only through the branches below.
         */
        suspend operator fun invoke(flow: FlowCollector<WorkBookListBean>) {
            val api = ApiManager.instance.getAccountApi()
            val response = api.queryAllCourses()
            when {
                response.isSuccess() -> {
                    flow.emit(response.result)
                }
                else -> {
                    // Codes not listed here get no toast or sound but still reach notifyError
                    // below.
                    when (response.errorCode) {
                        1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
                        1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                        1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                        1158, 1122, 1123 -> {
                            LoginExpiredHandler.handleLoginExpired()
                        }
                        1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                        1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                        1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                        1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                        1601 -> {
                            // Clearing msg here means the response given to notifyError carries no
                            // server message for this code.
                            response.msg = null
                            androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                            AudioPlayerManager.instance.playAudio("4.mp3", null)
                        }
                        1602 -> {
                            androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                            ColorUtils.playAudioForResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                        }
                        1603 -> {
                            androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                            ColorUtils.playAudioForResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                        }
                    }
                    liveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
                }
            }
        }
    }

    /**
     * flowOn moves only the request onto the IO dispatcher, while onStart, catch and collect run
     * in the caller's context. Because catch is downstream of flowOn, it also receives exceptions
     * thrown by the API call.
     */
    suspend operator fun invoke() {
        flow(AppAllCourseFlowRequest(liveData)::invoke).flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(
                ResultCollector(liveData)
            )
    }

    /** The form the screens launch (Java, as a suspend block with its continuation argument). */
    constructor(liveData: MutableLiveData<RequestState<WorkBookListBean>>, continuation: kotlin.coroutines.Continuation<*>?) : this(liveData)

    /** Runs invoke when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()
}
