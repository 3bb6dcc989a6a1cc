/*
 * Queries push records for a given id and passes them into a flow, following the same success and
 * failure path as the other flows in this package. It reads the user id and token through
 * UserSession.UserAccess getters rather than the userAccess property used elsewhere. It emits the
 * result on success, and on failure shows code-specific feedback before notifying through
 * liveData.
 */
package app.workbook2

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import utils.ColorUtils
import com.welrora.xzwy.R
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * Loads the signed-in user's push records for one id.
 */
class PushRecordListFlow(
    private val liveData: MutableLiveData<Any>?,
    private val id: String,
) {
    /**
     * Suspends only for the API call and the emit; an exception thrown by queryPushRecords is not
     * caught and reaches whoever runs the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        // id is sent as given, with no check for empty text.
        val response = ApiManager.getInstance().accountApi.queryPushRecords(app.pen.common.UserSession.UserAccess.getUserId(),
            app.pen.common.UserSession.UserAccess.getToken(), id)
        if (response.isSuccess) {
            collector.emit(response.result)
        } else {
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

                1211 -> {
                    ToastUtil.showToast(R.string.network_error_1211)
                }

                1210 -> {
                    ToastUtil.showToast(R.string.network_error_1210)
                }

                1701 -> {
                    ToastUtil.showToast(R.string.network_error_1701)
                }

                1702 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
                }
                1158,
                1122,
                1123-> {
                    // Login-expired codes get no toast here; the response is still forwarded to
                    // the notifier after the when.
                    LoginExpiredHandler.handleLoginExpired()
                }

                1601 -> {
                    response.msg = null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)

                    AudioPlayerManager.getInstance().playAudio("4.mp3", null)
                }

                1602 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)

                    ColorUtils.handlePlayError(
                        AudioPlayerManager.Companion,
                        "4.mp3", null,
                        response, null
                    )

                }

                1603 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1603)

                    ColorUtils.handlePlayError(
                        AudioPlayerManager.Companion,
                        "4.mp3", null,
                        response, null
                    )

                }
            }
            // With a null liveData, a failure ends after the when, with only the toast or handler
            // above.
            if (liveData != null) {
                ResponseErrorNotifier.notify(response, 2, liveData)
            }
        }
    }

}
