/*
 * Fetches the word content of one lesson page for the current session's user and publishes its
 * progress to a shared LiveData of RequestState. PageWordsFlowRequest reads the session's user id
 * and token and calls the account API with the page id. It either emits the result or reacts to
 * the error code with a toast, a sound or the login-expired handler, then passes the response to
 * ResponseErrorNotifier. invoke runs that request in a flow on the IO dispatcher, with
 * HttpCallByFlowContinuation at start, ErrorMessageContinuation for thrown errors and
 * ResultCollector for the result, all bound to the same LiveData.
 */
package course

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.PageWordListBean
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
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
 * pageId is fixed per instance, so each page needs its own object. Because this is a suspend
 * function of CoroutineScope, an instance can be passed directly as a coroutine block.
 */
class PageWordsCoroutine(
    private val liveData: MutableLiveData<RequestState<PageWordListBean>>,
    private val pageId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    class PageWordsFlowRequest(
        private val liveData: MutableLiveData<RequestState<PageWordListBean>>?,
        private val pageId: String
    ) {
        /**
         * User id and token are read when the flow starts collecting, not when this object is
         * built, so a session change in between is picked up.
         */
        suspend operator fun invoke(flow: FlowCollector<PageWordListBean>) {
            val api = ApiManager.instance.getAccountApi()
            val userEntity = UserSession.currentUser
            val userId = UserSession.userId
            val token = UserSession.token
            val response = api.queryLessonPageContent(userId,token, pageId)
            when {
                response.isSuccess() -> {
                    flow.emit(response.result)
                }
                else -> {
                    // Unlisted codes skip the toast and sound but still reach notifyError, and
                    // 1158, 1122 and 1123 share the login-expired path.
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
                            // With msg cleared, the response given to notifyError carries no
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
                    // This runs after the code-specific handling for each failed response, and
                    // with a null liveData nothing is notified.
                    liveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
                }
            }
        }
    }

    /**
     * Because catch sits downstream of flowOn, exceptions thrown by the API call or the session
     * reads on the IO dispatcher reach ErrorMessageContinuation rather than the caller.
     */
    suspend operator fun invoke() {
        flow(PageWordsFlowRequest(liveData, pageId)::invoke).flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(
                ResultCollector(liveData)
            )
    }

    /** The form the screens launch (Java, as a suspend block with its continuation argument). */
    constructor(liveData: MutableLiveData<RequestState<PageWordListBean>>, pageId: String, continuation: kotlin.coroutines.Continuation<*>?) : this(liveData, pageId)

    /** Runs invoke when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()
}
