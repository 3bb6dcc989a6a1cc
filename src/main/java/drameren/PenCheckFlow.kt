/*
 * Builds a cold flow that checks the pen with the given serial number through the account API and
 * emits the result on success. On failure, the error code selects a toast, login-expiry handling,
 * or a toast with audio. The response is then passed to ResponseErrorNotifier if a LiveData target
 * was supplied. User id and token are taken from the session at collection time.
 */
package drameren

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import notifier.ResponseErrorNotifier
import utils.ColorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler

/**
 * 创建笔检查请求流
 * @return Flow<Any?> 网络请求Flow
 */
   fun penCheckFlow(
    penSn: String,
    errorNotify: MutableLiveData<Any?>?): Flow<Any?> {
    return flow<Any?> {

        val apiService = ApiManager.holder.accountApi
        val userId = UserSession.UserAccess.userId
        val token = UserSession.UserAccess.token

        val response = apiService.checkPen(userId, token, penSn)

        // A failed check emits nothing, so collectors see the flow complete empty.
        if (response.isSuccess()) {
            emit(response.result)
        } else {
            when(response.errorCode) {
                1001 -> { ToastUtil.showToast(R.string.business_error) }
                1002 -> { ToastUtil.showToast(R.string.network_error_1002) }
                1009 -> { ToastUtil.showToast(R.string.network_error_1009) }
                // These three codes share one path and show no toast of their own.
                1158, 1122, 1123 -> {
                    LoginExpiredHandler.handleLoginExpired()
                }
                1210 -> { ToastUtil.showToast(R.string.network_error_1210) }
                1211 -> { ToastUtil.showToast(R.string.network_error_1211) }
                1701 -> { ToastUtil.showToast(R.string.network_error_1701) }
                1702 -> { ToastUtil.showToast(R.string.smart_pen_connect_status_1702) }
                1601 -> {
                    // msg is cleared first, so the later notifyError call receives this response
                    // without a message.
                    response.msg=null
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
                    AudioPlayerManager.instance.playAudio("4.mp3",null)
                }
                1602 -> {
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
                    ColorUtils.showStatus(AudioPlayerManager.Companion,"4.mp3",null,response,null)
                }
                1603->{
                    ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
                    ColorUtils.showStatus(AudioPlayerManager.Companion,"4.mp3",null,response,null)
                }

            }
            // Runs after the when block for every failure code, whether it is listed or not.
            errorNotify?.let {
                ResponseErrorNotifier.notifyError(response, 2, it)
            }
        }
    }

}
