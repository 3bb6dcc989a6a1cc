/*
 * Submits an answer for a classroom homework item using the current session's user id and token.
 * When the call succeeds, the result is emitted to the given flow collector. On failure nothing is
 * emitted. Instead the error code picks a toast, a login-expired handler call or, for some codes,
 * audio playback. After that the whole response goes to ResponseErrorNotifier if a LiveData was
 * supplied.
 */
package app.talsatra

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import utils.ColorUtils
import com.welrora.xzwy.R
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import notifier.ResponseErrorNotifier

class TalsaTraCommitFlow(
    private val liveData: MutableLiveData<Any>?,
    private val homeworkId: String,
    private val answerText: String?
) {

    /**
     * Suspends until the API call returns. Only the success branch emits, so a collector waiting
     * for a value after a failed commit receives none.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response =
            ApiManager.instance.getAccountApi()
                .commitClassRoomHomework(
                    UserSession.userId,
                    UserSession.token,
                    homeworkId,
                    answerText
                )
        if (response.isSuccess) {
            collector.emit(response.result)
        } else {
            // Codes without a branch fall to the empty else and get no toast, but they still reach
            // the notifier below.
            when (response.errorCode) {
                1001 -> {
                    ToastUtil.showToast(R.string.business_error)
                }
                1009 -> {
                    ToastUtil.showToast(R.string.network_error_1009)
                }
                1002 -> {
                    ToastUtil.showToast(R.string.network_error_1002)
                }
                1122, 1123, 1158 -> {
                    LoginExpiredHandler.handleLoginExpired()
                }
                1210 -> {
                    ToastUtil.showToast(R.string.network_error_1210)
                }
                1211 -> {
                    ToastUtil.showToast(R.string.network_error_1211)
                }
                1701 -> {
                    ToastUtil.showToast(R.string.network_error_1701)
                }
                1702 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                }
                1601 -> {
                    // Clearing msg here means the response passed to notifyError below carries no
                    // message for this code.
                    response.msg = null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                    AudioPlayerManager.instance.playAudio("4.mp3", null)
                }
                1602 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                    ColorUtils.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                }
                1603 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                    ColorUtils.g(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                }
                else -> {
                }
            }
            // With a null liveData, failures are reported only by the actions in the when block
            // above.
            if (liveData != null) {
                ResponseErrorNotifier.notifyError(response, 2, liveData)
            }
        }
    }
}
