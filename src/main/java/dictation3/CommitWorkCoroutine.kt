/*
 * Turns recognised dictation answers into commit beans and uploads them for one work id.
 * commitWork first walks every question and character, scoring each one and pairing it with a
 * stroke picture taken from the front of the shared strokePictures list. It then sends the whole
 * list as JSON in a single request, whose flow reports start, errors and result into the same
 * optional liveData. The class is also a suspend block over a CoroutineScope, so launching it just
 * runs commitWork.
 */
package dictation3

import utils.ColorUtils
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import app.utils.JsonUtils
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationCommitBean
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean
import com.welrora.xzwy.mvvm.model.DictationQuestionInfo
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * strokePictures is consumed in place, and each used picture is removed, so the caller's list
 * shrinks. It must hold at least one path per character whose strokePicturePath is non-empty, in
 * character order, or the index access throws.
 */
class CommitWorkCoroutine(
    private val data: List<DictationQuestionInfo>,
    private val liveData: MutableLiveData<RequestState<DictationCommitResultBean>>?,
    private val strokePictures: MutableList<String>,
    private val workId: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form the upload observer launches (Java, as a suspend block with its continuation argument). */
    constructor(data: List<DictationQuestionInfo>, liveData: MutableLiveData<RequestState<DictationCommitResultBean>>?, strokePictures: MutableList<String>, workId: String, continuation: kotlin.coroutines.Continuation<*>?) : this(data, liveData, strokePictures, workId)

    /** Runs commitWork when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = commitWork()

    suspend fun commitWork() {
        val recognizeResults = arrayListOf<DictationCommitBean>()
        for (dictationQuestionInfo in data) {
            val dictationCommitBean =
                DictationCommitBean(dictationQuestionInfo.relationId, dictationQuestionInfo.questionId)
            val charList = arrayListOf<DictationCommitBean.CharListBean>()
            // A question stays 1 only if every character succeeds, and one failure sets it to 2.
            // Example: success, failure, success gives 2 with two correct characters.
            var submitCorrect = 1
            var correctCharNum = 0
            for (recognizeResult in dictationQuestionInfo.charList) {
                val status: Int
                if (recognizeResult.success()) {
                    status = 1
                    correctCharNum++
                } else {
                    status = 2
                    submitCorrect = 2
                }
                // A character with a stroke picture takes the next picture in the list
                val strokePath =
                    if (recognizeResult.strokePicturePath.isNotEmpty()) strokePictures[0] else ""
                // The last argument is the 1-based position of the character within this question,
                // restarting at 1 for each question.
                val newData = DictationCommitBean.CharListBean(
                    dictationQuestionInfo.relationId,
                    recognizeResult.spell,
                    recognizeResult.word,
                    status,
                    recognizeResult.ocrWord,
                    strokePath,
                    charList.size + 1
                )
                charList.add(newData)
                // Removing the used path after adding the bean moves the next picture to index 0
                // for the next character that needs one.
                if (strokePath.isNotEmpty()) strokePictures.removeAt(0)
            }

            dictationCommitBean.correct = submitCorrect
            dictationCommitBean.correctChar = correctCharNum
            // The wrong count is every character not counted correct, so three characters with two
            // successes give 1.
            dictationCommitBean.wrongChar = dictationQuestionInfo.charList.size - correctCharNum
            dictationCommitBean.order = dictationQuestionInfo.order
            // Clearing first means the bean carries only the characters built in this loop.
            dictationCommitBean.charList.clear()
            dictationCommitBean.charList.addAll(charList)
            recognizeResults.add(dictationCommitBean)
        }

        // The request runs on the IO dispatcher
        flow {
            // Serialisation happens inside the flow, so a null JSON result makes the !! throw
            // here, and the catch stage handles it like any other request failure.
            val response = ApiManager.getApiManager().accountApi.commitDictation(
                UserSession.userId,
                UserSession.token,
                workId,
                JsonUtils.beanToJsonString(recognizeResults)!!
            )
            // Only a successful response emits, so after a failure the collector receives no
            // value.
            if (response.isSuccess) {
                emit(response.result)
            } else {
                // Server error codes: show a message or handle an expired login
                when (response.errorCode) {
                    1001 -> androidx.activity.ToastUtil.showToast(R.string.business_error)
                    1002 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1002)
                    1009 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1009)
                    1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
                    1210 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1210)
                    1211 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1211)
                    1701 -> androidx.activity.ToastUtil.showToast(R.string.network_error_1701)
                    1702 -> androidx.activity.ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                    1601 -> {
                        // For 1601 the message is cleared before this same response object is
                        // passed to notifyError.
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
                // This is skipped when no liveData was given, and then failures surface only
                // through the branches above.
                liveData?.let { ResponseErrorNotifier.notifyError(response, 2, it) }
            }
        }.flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))
    }
}
