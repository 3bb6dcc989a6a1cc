/*
 * Requests one page of homework records for the signed-in user through the shared API service,
 * using the given page and size plus mode, courseId and pageId read from the
 * WorkBookPageRecordListSource. When a response comes back with one of a few known error codes,
 * the code sets a localized msg, shows a toast or calls LoginExpiredHandler, then returns that
 * same response. A thrown failure is turned into a toast message and HttpResponse(null, -1, null),
 * so fetchPage only has to check isSuccess and read result.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import com.google.gson.JsonParseException
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.R
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import app.pen.common.UserSession
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONException
import retrofit2.HttpException

/**
 * The source is read only for its mode, courseId and pageId fields, and only when httpCall runs.
 */
class PageRecordHttpCall(private val page:Int,private val size:Int,private val source: WorkBookPageRecordListSource) {
    suspend fun httpCall(): HttpResponse<*> {
        // Every Throwable except CancellationException is caught, so callers get the server
        // response or HttpResponse(null, -1, null); cancellation is propagated.
        try {
            // UserSession.userId and token are read each time the call runs, so a later page uses
            // whatever session is current then.
            val response: HttpResponse<*> = ApiManager.holder.get().apiService.queryHomeworkListByPage(
                UserSession.userId, UserSession.token, page, size,source.mode,source.courseId,source.pageId
            )
            // Only the codes listed here are acted on; any other code, including success, passes
            // straight through to the return.
            when (response.errorCode) {
                1001 -> {
                    // For 1001 the msg is set to a fixed string while a separate string resource
                    // is toasted, so the text the user sees and response.msg can differ.
                    response.msg = "业务处理失败"
                    ToastUtil.showToast(R.string.business_error)
                }

                1002 -> response.msg =
                    AppApplication.instance.getString(R.string.network_error_1002)

                1009 -> response.msg =
                    AppApplication.instance.getString(R.string.network_error_1009)
                // These three codes trigger the login-expired handling, but the response is still
                // returned to the caller as it is.
                1158,
                1122,
                1123 -> {
                    LoginExpiredHandler.handleLoginExpired()
                }
            }
            return response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Timeouts, parse failures and SSL handshake failures get fixed strings, while
            // connection failures and non-403 HTTP failures load R.string.network_error through
            // Utils.c.
            val message = when (e) {

                is HttpException -> {
                    // 403 is handled as an expired login and returns before ToastUtil.showToast is called.
                    if (e.code() == 403) {
                        LoginExpiredHandler.handleLoginExpired()
                        return HttpResponse(null, -1, null)
                    } else {
                        // Unlike the 1002 and 1009 branches, which use AppApplication.instance,
                        // this lookup depends on Utils.c and throws from inside the catch block,
                        // so that RuntimeException reaches the caller instead of an error
                        // response.
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }
                }

                is ConnectException, is UnknownHostException -> {
                    // Throws RuntimeException when Utils.c is null, so this path needs s_2
                    // initialised first.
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
        // Reached only after a non-cancellation Throwable was caught and handled above, since the
        // try block returns on its only normal path.
        return HttpResponse(null, -1, null)
    }
}
