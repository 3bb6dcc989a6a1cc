/*
 * Fetches a pen record from the account API with the signed-in user's id and token, and emits the
 * payload into the collecting flow on success. On failure nothing is emitted. The error code picks
 * a toast, the login-expired handler, or a toast plus audio. The result is then passed to
 * ResponseErrorNotifier with code 2, but only when a LiveData was given.
 */
package drameren

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData

import com.welrora.xzwy.R
import com.welrora.xzwy.room.entity.UserEntity

import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import notifier.ResponseErrorNotifier

/**
 * This is used as a flow builder block, so each collection of the built flow makes one API call.
 */
class PenRecordFetch(
    private val liveData: MutableLiveData<RequestState<Any>>?,
    private val penSn: String
) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit {

    /**
     * On success the payload goes to flow.g. On failure the error code picks a string resource for
     * ToastUtil.showToast or a handler, and the result is then passed to ResponseErrorNotifier when liveData is
     * given.
     */
    override suspend fun invoke(flow: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        with(flow) {
            val api = ApiManager.instance.getAccountApi()
            val user: UserEntity? = UserSession.currentUser
            val UserId = UserSession.getUserId()
            val idToken = UserSession.getToken()
            // Credentials are read from UserSession on each invocation, so a change of user
            // between collections is picked up.
            val result = api.recordPen(UserId, idToken,penSn)
            if (result.isSuccess()) {
                flow.emit(result.result)
            } else {
                val code = result.errorCode
                // Codes that are not listed get no toast but still reach the notifier below. 1158,
                // 1122 and 1123 share the login-expired path.
                when (code) {
                    1001 -> ToastUtil.showToast(
                        R.string.business_error
                    )
                    1002 -> ToastUtil.showToast(
                        R.string.network_error_1002
                    )
                    1009 -> ToastUtil.showToast(
                        R.string.network_error_1009
                    )
                    1158 -> LoginExpiredHandler.handleLoginExpired()
                    1122 -> LoginExpiredHandler.handleLoginExpired()
                    1123 -> LoginExpiredHandler.handleLoginExpired()
                    1210 -> ToastUtil.showToast(
                        R.string.network_error_1210
                    )
                    1211 -> ToastUtil.showToast(
                        R.string.network_error_1211
                    )
                    1701 -> ToastUtil.showToast(
                        R.string.network_error_1701
                    )
                    1702 -> ToastUtil.showToast(
                        R.string.smart_pen_connect_status_1702
                    )
                    1601 -> {
                        // Clearing msg here, before the notifier call, means that a 1601 result
                        // reaches ResponseErrorNotifier with a null message.
                        result.msg= null;
                        ToastUtil.showToast(
                            R.string.smart_pen_connect_status_1601
                        )
                        val audioPlayer = AudioPlayerManager.instance
                        audioPlayer.playAudio("4.mp3", null)
                    }
                    1602 -> {
                        ToastUtil.showToast(
                            R.string.smart_pen_connect_status_1602
                        )
                        // Unlike 1601, this case hands the result object itself to the audio
                        // helper.
                        ColorUtils.playResponseAudio(AudioPlayerManager.Companion, "4.mp3", null, result, null)
                    }
                    1603 -> {
                        ToastUtil.showToast(
                            R.string.smart_pen_connect_status_1603
                        )
                        ColorUtils.playResponseAudio(AudioPlayerManager.Companion, "4.mp3", null, result, null)
                    }

                }

                // PenRecordRequest passes null here, so on that path failures only show toasts or
                // run the handler.
                if (liveData != null) {
                    ResponseErrorNotifier.notifyError(result, 2, liveData)
                }
            }
        }
    }
}
