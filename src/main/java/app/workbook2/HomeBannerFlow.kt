/*
 * Fetches the rotation banners for the signed-in user and feeds them into a flow. invoke calls
 * queryRotationBanners with the session's userId and token plus the fixed arguments 1, 1 and 10,
 * and emits the result on success. On failure it runs the same error-code switch as the homework
 * flows, then passes the response to ResponseErrorNotifier when liveData is not null.
 */
package app.workbook2

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils
import com.welrora.xzwy.R
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * Only the optional LiveData can be set; every request argument is either fixed or read from
 * UserSession.
 */
class HomeBannerFlow(
    private val liveData: MutableLiveData<Any>?,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        val response =
            ApiManager.getInstance().accountApi.queryRotationBanners(UserSession.userAccess.userId, UserSession.userAccess.token, 1, 1, 10)

        if (response.isSuccess) {
            collector.emit(response.result)
        } else {
            // An error code with no branch here produces no toast but still reaches the notifier
            // below.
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
                    LoginExpiredHandler.handleLoginExpired()
                }

                1601 -> {
                    // Because msg is cleared first, the notifier call after the when sees no
                    // message for this code; the toast text comes from the resource instead.
                    response.msg = null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)

                    AudioPlayerManager.getInstance().playAudio("4.mp3", null)
                }

                1602 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)

                    // Codes 1602 and 1603 hand the failed response to ColorUtils.handlePlayError,
                    // along with the same audio name that 1601 plays directly.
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
            if (liveData != null) {
                ResponseErrorNotifier.notify(response, 2, liveData)
            }
        }
    }

}
