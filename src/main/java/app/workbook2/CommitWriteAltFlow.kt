/*
 * Submits or updates one homework page from a CommitBean and passes the outcome into a flow.
 * Calling invoke with a FlowCollector makes one API call, chosen by bean.hasCommit(). On success
 * it emits the response result to that collector. On failure it shows a toast or runs login-expiry
 * handling according to the error code, then forwards the failed response to ResponseErrorNotifier
 * when a LiveData was given. A failure emits nothing, and exceptions from the API call are not
 * caught here.
 */
package app.workbook2

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import utils.ColorUtils
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.CommitBean
import kotlinx.coroutines.flow.FlowCollector
import notifier.ResponseErrorNotifier
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

class CommitWriteAltFlow(
    private val liveData: MutableLiveData<Any>?,
    private val bean: CommitBean,
    private val params: HashMap<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        // When hasCommit() is true, updateHomework is used and bean.id is passed as an extra
        // argument for the existing submission; otherwise commitHomework sends the same fields
        // without an id. Both calls read the session's userId and token at the moment of the call.
        val response = if (bean.hasCommit()) {
            ApiManager.getInstance().accountApi.updateHomework(UserSession.userAccess.userId, UserSession.userAccess.token,
                bean.wholeWordImgPath, bean.wholeWordDotFilePath, bean.bookId.toString(), bean.pageId.toString(), bean.mac, bean.rectWritePercent, bean.realWritePercent, bean.id, params)
        } else {
            ApiManager.getInstance().accountApi.commitHomework(UserSession.userAccess.userId, UserSession.userAccess.token, bean.wholeWordImgPath, bean.wholeWordDotFilePath, bean.bookId.toString(), bean.pageId.toString(), bean.mac, bean.rectWritePercent, bean.realWritePercent, params)
        }

        if (response.isSuccess) {
            collector.emit(response.result)
        } else {
            // Only the listed codes get a toast or a handler; any other code passes through the
            // when with no UI and goes straight to the notifier below.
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
                    // msg is cleared before notify runs below, so the notifier receives this
                    // response without its message.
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
            if (liveData != null) {
                ResponseErrorNotifier.notify(response, 2, liveData)
            }
        }
    }

}
