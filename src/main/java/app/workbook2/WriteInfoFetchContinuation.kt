/*
 * Fetches the write info for one workbook page with the session credentials and emits the result
 * into a flow collector on success. On failure, it shows a toast, plays a sound or hands off login
 * expiry, depending on the error code. It then posts the error to the optional liveData. Nothing
 * is emitted on failure, so the collector only receives a successful result.
 */
package app.workbook2

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils as AudioHints
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState

internal class WriteInfoFetchContinuation(
    private val liveData: MutableLiveData<RequestState<Any?>>?,
    private val workBookId: String,
    private val pageId: String,
) {
    /**
     * Nothing here catches exceptions, so a failing getWriteInfo call propagates out of fetch to
     * the caller.
     */
    suspend fun fetch(collector: FlowCollector<Any?>) {
        val response = ApiManager.instance.accountApi.getWriteInfo(
            UserSession.userId,
            UserSession.token,
            workBookId,
            pageId,
        )
        if (response.isSuccess) {
            val result = response.result
            // The result is emitted even when it is null.
            collector.emit(result)
        } else {
            // Codes not listed get no toast and fall through to the error post below.
            when (response.errorCode) {
                1001 -> {
                    ToastUtil.showToast(R.string.business_error)

                }

                1002 -> {
                    ToastUtil.showToast(R.string.network_error_1002)

                }

                1009 -> {
                    ToastUtil.showToast(R.string.network_error_1009)

                }

                1158,
                1122,
                1123 -> {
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

                // This branch clears msg before the error is posted, so the posted response
                // carries no message. It plays the sound directly instead of through AudioHints.
                1601 -> {
                    response.msg = null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                    AudioPlayerManager.instance.playAudio("4.mp3", null)
                }

                // Both 1602 and 1603 pass the response to AudioHints.playWithResponse along with
                // the sound.
                1602 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                    AudioHints.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                }

                1603 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                    AudioHints.playWithResponse(AudioPlayerManager.Companion, "4.mp3", null, response, null)
                }
            }
            // This runs after the code-specific handling for every failure, listed or not. When
            // liveData is null, a failure produces only the toasts and sounds above.
            liveData?.let { ResponseErrorNotifier.postError(response, 2, it) }

        }

    }

}
