/*
 * Issues the book-configuration query and routes its outcome to a LiveData observer.
 * handleResponseError maps known error codes to toasts, login-expiry handling or a warning sound.
 * Then, when a LiveData is given, it reports the failure through ResponseErrorNotifier, and codes
 * it does not list get only that report. queryWorkBookConfigList builds its parameters, runs the
 * request on the IO dispatcher and posts either the successful result or a failure state.
 */
package app.workbook2

import androidx.activity.ToastUtil
import androidx.lifecycle.MutableLiveData
import app.pen.common.AudioPlayerManager
import app.pen.common.UserSession
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import net.ellazo.RequestState
import notifier.ResponseErrorNotifier
import utils.ColorUtils

// shared handling of a failed response
internal suspend fun handleResponseError(res: HttpResponse<*>, liveData: MutableLiveData<*>?) {
   // With a null liveData, only the toast, login or sound action for the code happens.
   when (res.errorCode) {
       1001 -> ToastUtil.showToast(R.string.business_error)
       1002 -> ToastUtil.showToast(R.string.network_error_1002)
       1009 -> ToastUtil.showToast(R.string.network_error_1009)
       1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
       1210 -> ToastUtil.showToast(R.string.network_error_1210)
       1211 -> ToastUtil.showToast(R.string.network_error_1211)
       1701 -> ToastUtil.showToast(R.string.network_error_1701)
       1702 -> ToastUtil.showToast(R.string.smart_pen_connect_status_1702)
       1601 -> {
           // For 1601 the message is cleared before the response reaches ResponseErrorNotifier
           // below.
           res.msg = null
           ToastUtil.showToast(R.string.smart_pen_connect_status_1601)
           AudioPlayerManager.getInstance().play("4.mp3", null)
       }
       1602 -> {
           ToastUtil.showToast(R.string.smart_pen_connect_status_1602)
           ColorUtils.playAudio(AudioPlayerManager.Companion, "4.mp3", null, res, null)
       }
       1603 -> {
           ToastUtil.showToast(R.string.smart_pen_connect_status_1603)
           ColorUtils.playAudio(AudioPlayerManager.Companion, "4.mp3", null, res, null)
       }
   }
   // show error state to UI
   liveData?.let { ResponseErrorNotifier.notifyError(res, 2, it) }
}

/**
 * 查询书籍配置
 */
suspend fun queryWorkBookConfigList(
    bookId: String?,
    dotPage: String?,
    pensupplier: String?,
    liveData: MutableLiveData<Any?>?
) {
    // Only non-empty arguments become parameters, so a null or empty bookId, dotPage or
    // pensupplier is left out of the request.
    val params = HashMap<String, String>()
    if (!bookId.isNullOrEmpty()) params["bookId"] = bookId
    if (!dotPage.isNullOrEmpty()) params["dotPage"] = dotPage
    if (!pensupplier.isNullOrEmpty()) params["pensupplier"] = pensupplier
    // catch posts a failed state to liveData on a request exception, as handleResponseError does
    // for a failed response, so the waiting screen gets the error.
    return flow {
        val user = UserSession.currentUser
        val res = ApiManager.getInstance().getApiService()
            .queryChannelCourses(
                UserSession.userId,
                UserSession.token,
                params
            )
        if (res.isSuccess) {
            emit(res.result)
        } else {
            // A failed response emits nothing, so collect posts no value, and any report comes
            // from handleResponseError.
            handleResponseError(res, liveData)
        }
    }.flowOn(Dispatchers.IO)
        .onStart { }
        .catch { liveData?.postValue(RequestState<Any?>(3, null, it.message)) }
        .collect {
            // On success liveData receives the raw result object, not a RequestState wrapper.
            liveData?.postValue(it)
        }
}
