/*
 * Submits one homework page through the commitPcHomework endpoint and passes the outcome into a
 * flow. invoke makes the call with the session's userId but no token, unlike the update-or-commit
 * flow, and emits the result on success. On failure it maps the error code to a toast,
 * login-expiry handling or audio error handling. It then hands the response to
 * ResponseErrorNotifier if a LiveData was supplied. A failure emits nothing to the collector.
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

class CommitWriteFlow(
    private val liveData: MutableLiveData<Any>?,
    private val bean: CommitBean,
    private val params: HashMap<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        // bookId and pageId are converted to strings here, while the two write percentages and
        // params go to the call as they are.
        val response =  ApiManager.getInstance().accountApi.commitPcHomework(UserSession.userAccess.userId,
            bean.wholeWordImgPath, bean.wholeWordDotFilePath, bean.bookId.toString(), bean.pageId.toString(), bean.mac, bean.rectWritePercent, bean.realWritePercent, params)
        if (response.isSuccess) {
            // The result is emitted even if it is null, since the collector accepts Any?.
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
                    // These three codes only trigger login-expiry handling; no toast is shown from
                    // this block.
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
            // Runs after the when for every failure code, listed or not, with the fixed value 2; a
            // null liveData skips notification entirely.
            if (liveData != null) {
                ResponseErrorNotifier.notify(response, 2, liveData)
            }
        }
    }

}
