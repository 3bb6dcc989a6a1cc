/*
 * Loads the detail of one dictation record and reports it through a LiveData the caller supplies.
 * load builds a cold flow that calls getDictationInfo on the IO dispatcher with the session's user
 * id and token, and emits the result on success. On failure it shows a toast chosen by error code,
 * plays audio or calls the login-expired handler for some codes, then hands the response to
 * ResponseErrorNotifier. HttpCallByFlowContinuation, ErrorMessageContinuation and ResultCollector
 * each wrap that same LiveData for the start, thrown errors and results. Being a suspend function
 * of CoroutineScope lets a coroutine launch the object itself, which runs load.
 */
package dictation3

import utils.ColorUtils
import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean
import kotlinx.coroutines.Dispatchers
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * 默写结果加载、错误处理
 *
 * @property resultLiveData MutableLiveData<RequestState<DictationRecordDetailBean>>?
 * @property recordId String
 */
class RecordDetailLoader(
private val resultLiveData: MutableLiveData<RequestState<DictationRecordDetailBean>>?,
private val recordId: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * Unlike QuestionListLoader, this takes the LiveData from the constructor instead of a view
     * model. It may be null, and every handler below receives it as given.
     */
    suspend fun load(){

        // Nothing runs until collect at the end starts this cold flow, and load suspends until the
        // flow finishes.
        flow {

            val apiService = ApiManager.get().accountApi
            val currentUser = UserSession.currentUser
            val userId = UserSession.userId
            val token = UserSession.token
            val response = apiService.getDictationInfo(
                userId, token, recordId
            )
            //判断业务错误
            if (response.isSuccess) {
                // Emitting only on success means an error response completes the flow empty, which
                // leaves the error report to the notifier below.
                emit(response.result)
            } else {
                // 1158, 1122 and 1123 call the login-expired handler without a toast. Codes not
                // listed here get no toast but still reach the notifier.
                when (response.errorCode) {
                    1001 -> {
                        androidx.activity.ToastUtil.showToast(R.string.business_error)
                    }
                    1002 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                    }
                    1009 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                    }
                    1158, 1122, 1123 -> {
                        LoginExpiredHandler.handleLoginExpired()
                    }
                    1210 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                    }
                    1211 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    }
                    1701 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    }
                    1702 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    }
                    1601 -> {
                        // msg is cleared only for 1601, so the notifier sees a null message for
                        // it. For 1602 and 1603, the response passes to ColorUtils.g and the
                        // notifier with msg untouched.
                        response.msg = null
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                        //音频播放
                        AudioPlayerManager.getInstance().playAudio("4.mp3",null)
                    }
                    1602 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                        ColorUtils.g(
                            AudioPlayerManager.Companion,"4.mp3",null, response,null)
                    }
                    1603 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                        ColorUtils.g(
                            AudioPlayerManager.Companion,"4.mp3",null, response,null)
                    }
                }
                // Skipped when resultLiveData is null, so with no LiveData an error surfaces only
                // as a toast, audio or the login-expired handler.
                resultLiveData?.let {
                    ResponseErrorNotifier.notify(response, 2,  resultLiveData)
                }

            }
        } .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(resultLiveData))
        .catch(ErrorMessageContinuation(0, resultLiveData)) //处理异常
        .collect(ResultCollector( resultLiveData)) //请求成功后处理
    }

    /** The form the screens launch (Java, as a suspend block with its continuation argument). */
    constructor(resultLiveData: MutableLiveData<RequestState<DictationRecordDetailBean>>?, recordId: String, continuation: kotlin.coroutines.Continuation<*>?) : this(resultLiveData, recordId)

    /** Runs load when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()
}
