/*
 * Queries content videos that match a word through the shared API service, passing the fixed
 * arguments "1", 1, 1 along with the word. When the response carries one of a few known error
 * codes, the code sets msg, shows a toast or triggers LoginExpiredHandler before returning that
 * response. A thrown failure other than cancellation becomes a toast plus HttpResponse(null, -1,
 * null), so VideoByWordFetch only checks isSuccess and result.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import com.google.gson.JsonParseException
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.VideoListBean
import com.welrora.xzwy.R
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class VideoByWordHttpCall(private val word: String) {
    suspend fun httpCall(): HttpResponse<*> {
        try {
            // The request runs in the caller's context; VideoByWordFetch is the one that moves it
            // onto Dispatchers.IO.
            val response: HttpResponse<VideoListBean> = ApiManager.holder.get().apiService.queryContentVideos("1", 1, 1, word)
            // Codes other than 1001, 1002, 1009, 1122, 1123 and 1158 leave the response untouched.
            when (response.errorCode) {
                1001 -> {
                    response.msg = "业务处理失败"
                    ToastUtil.showToast(R.string.business_error)
                }

                1002 -> response.msg =
                    AppApplication.instance.getString(R.string.network_error_1002)

                1009 -> response.msg =
                    AppApplication.instance.getString(R.string.network_error_1009)
                // Login expiry is handled here, but the response is still returned, and the caller
                // decides what to do with its result.
                1158,
                1122,
                1123 -> {
                    LoginExpiredHandler.handleLoginExpired()
                }
            }
            return response
        } catch (e: Throwable) {
            // Rethrowing lets cancellation of the calling coroutine propagate instead of being
            // reported as a network failure with a toast.
            if (e is CancellationException) throw e
            val message = when (e) {

                is HttpException -> {
                    // A 403 counts as an expired login and returns before ToastUtil.showToast is reached, so no
                    // message is passed for it.
                    if (e.code() == 403) {
                        // HTTP 403 Forbidden - 登录已过期
                        LoginExpiredHandler.handleLoginExpired()
                        return HttpResponse(null, -1, null)
                    } else {
                        // Throws instead of returning an error response when Utils.c is null, so s_2
                        // must be set up before any request fails this way.
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }
                }

                is ConnectException, is UnknownHostException -> {
                    // Connection-refused and DNS failures show the same network_error text as
                    // non-403 HTTP errors.
                    val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                    context.getString(R.string.network_error)
                }
                is SocketTimeoutException -> "服务器响应超时，请稍后再试"
                is JsonParseException,
                is JSONException,
                is ParseException -> "数据解析错误，请稍后再试"
                is SSLHandshakeException -> "证书验证失败"
                else -> ""
            }
            ToastUtil.showToast(message)
        }
        // Reached only after a caught and handled failure; the try block returns on its only
        // normal path.
        return HttpResponse(null, -1, null)
    }
}
