/*
 * Loads the question list for one dictation into the LiveData that the view model supplies. load
 * builds a cold flow that calls queryQuestions on the IO dispatcher and emits the result only on
 * success. On a business error it shows a toast chosen by error code, plays audio or calls the
 * login-expired handler for some codes, then passes the response to ResponseErrorNotifier instead
 * of emitting. onStart, catch and collect each hand that same LiveData to their own handler.
 * Because the class is a suspend function of CoroutineScope, a coroutine can launch the object
 * directly, which runs load.
 */
package dictation3

import utils.ColorUtils
import androidx.activity.ToastUtil
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import kotlinx.coroutines.Dispatchers
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.ResultCollector

/**
 * 题目列表数据加载器，并负责数据处理
 * @property viewModel WorkBookViewModel
 * @property dictationId String
 */
class QuestionListLoader(
   private val viewModel: WorkBookViewModel,
   private val dictationId:String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

   /**
    * The LiveData is read once and may be null. The flow is cold, so the request starts only when
    * collect runs at the end, and load suspends until the flow completes.
    */
   suspend fun load()  {
       val resultLiveData =  viewModel.getDictationQuestionLiveData()
       flow {

            val apiService = ApiManager.get().accountApi
            val currentUser = UserSession.currentUser
            val userId = UserSession.userId
            val token = UserSession.token
            val response = apiService.queryQuestions(
                userId, token, dictationId
            )
            //判断业务错误
            if (response.isSuccess) {
                // Only a successful response is emitted. On an error the flow completes without
                // emitting, so ResultCollector receives successful results only.
                emit(response.result)
            } else {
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
                    1211-> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    }
                    1701 -> {
                        androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    }
                    1702 -> {
                        androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    }
                    1601 -> {
                        // Clearing msg means the notifier call below receives this response with a
                        // null message, while 1602 and 1603 keep theirs.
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
                // Runs for every non-success code, including codes the when block does not list,
                // and is skipped when the view model returns no LiveData.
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
    constructor(viewModel: WorkBookViewModel, dictationId: String, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel, dictationId)

    /** Runs load when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()
}
