/*
 * Loads one page of the homework assigned to the current user for a paging source, running the
 * request on the IO dispatcher. Known error codes get a message, a toast or a login-expired call.
 * A thrown exception becomes a toast plus a substitute response with error code -1. The caller
 * gets the page's classroom list, or null when the response fails or carries no result.
 */
package app.talsatra

import android.net.ParseException
import androidx.activity.AppContextHolder
import androidx.activity.ToastUtil
import kotlinx.coroutines.withContext
import com.google.gson.JsonParseException
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.TalsaTraBean
import com.welrora.xzwy.mvvm.model.TalsaTraInfo
import app.pen.common.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import org.json.JSONException
import app.paging.BasePageSource
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class TalsaTraListSource : BasePageSource<TalsaTraInfo>() {

    /**
     * page and pageSize go to the API unchanged. This returns null both for a failed load and for
     * a successful response without a result, never an empty substitute list.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): List<TalsaTraInfo>? {
        //do Api
        val response = withContext(Dispatchers.IO) {
            try {
                val httpResponse = ApiManager.instance.getAccountApi()
                    .queryAssignedHomework(UserSession.userId,  UserSession.token, page, pageSize)
                // The response is returned whatever its code. Only 1001 also toasts, 1002 and 1009
                // just get a localized msg, and codes without a branch pass through untouched.
                when (httpResponse.errorCode) {
                    1001 -> {
                        httpResponse.msg = "业务处理失败"
                        ToastUtil.showToast(R.string.business_error)
                    }
                    1002 -> {
                        httpResponse.msg = AppApplication.instance.getString(R.string.network_error_1002)
                    }
                    1009 -> {
                        httpResponse.msg = AppApplication.instance.getString(R.string.network_error_1009)
                    }
                    1158, 1122, 1123 -> {
                        LoginExpiredHandler.handleLoginExpired()
                    }
                }
                httpResponse
            } catch (e: Throwable) {
                // Cancellation is rethrown first, so a cancelled page load ends the coroutine
                // instead of being shown as a network error.
                if (e is CancellationException) throw e
                var message: String = ""
                when (e) {
                    is HttpException -> {
                        // A 403 is treated like an expired login and returns early, so no toast is
                        // shown for it.
                        if (e.code() == 403) {
                            LoginExpiredHandler.handleLoginExpired()
                            return@withContext HttpResponse<TalsaTraBean>(null, -1, null)
                        }
                        // If no application context is registered, this throws a RuntimeException
                        // from inside the catch block, and that exception escapes fetchPage.
                        val context = AppContextHolder.context ?: throw RuntimeException("请先调用Utils.init")
                        message = context.getString(R.string.network_error)
                    }
                    is ConnectException -> {
                        val context = AppContextHolder.context ?: throw RuntimeException("请先调用Utils.init")
                        message = context.getString(R.string.network_error)
                    }
                    is UnknownHostException -> {
                        val context = AppContextHolder.context ?: throw RuntimeException("请先调用Utils.init")
                        message = context.getString(R.string.network_error)
                    }
                    is SocketTimeoutException -> {
                        message = "服务器响应超时，请稍后再试"
                    }
                    is JsonParseException, is JSONException, is ParseException -> {
                        message = "数据解析错误，请稍后再试"
                    }
                    is SSLHandshakeException -> {
                        message = "证书验证失败"
                    }
                }
                ToastUtil.showText(message)
                // The null result makes the mapping below yield null whatever isSuccess reports
                // for code -1.
                return@withContext HttpResponse<TalsaTraBean>(null, -1, null)
            }
        }
        val data: List<TalsaTraInfo>? = if (response.isSuccess) {
            val rtn = response.result
            rtn?.classroomList
        } else {

            null
        }
        return data
    }
}
