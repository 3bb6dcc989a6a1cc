/*
 * Loads one page of the user's course list from the server, passing listType through unchanged.
 * fetchPage runs queryMyCourses on Dispatchers.IO and reacts to known error codes by rewriting
 * msg, showing a toast or calling the login-expired handler. A caught exception becomes a toast
 * plus an HttpResponse with a null result. Only when isSuccess is true does it return courseList;
 * otherwise it returns null.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import app.pen.common.UserSession
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WorkBookBean
import com.welrora.xzwy.mvvm.model.WorkBookListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class WorkBookListSource(
    private val listType: Int
) : BasePageSource<WorkBookBean>() {
    /**
     * page and pageSize are forwarded as they are, and the returned list is exactly the server's
     * courseList with nothing added.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): List<WorkBookBean>? {

        val response = withContext(Dispatchers.IO) {
            try {
                val apiService = ApiManager.get().getApiService()
                val userId = UserSession.getUserId()
                val token = UserSession.getToken()


                val response1 =
                    apiService.queryMyCourses(userId, token,page, pageSize, listType)
                // Every branch falls through to return response1, so codes 1122, 1123 and 1158
                // still reach the isSuccess check after handleLoginExpired runs.
                when (response1.errorCode) {
                    1002 -> {
                        response1.msg =
                            com.welrora.xzwy.AppApplication.instance.getString(com.welrora.xzwy.R.string.network_error_1002)
                    }

                    1001 -> {
                        response1.msg = "业务处理失败"
                        ToastUtil.showToast(com.welrora.xzwy.R.string.business_error)
                    }

                    1009 -> {
                        response1.msg =
                            com.welrora.xzwy.AppApplication.instance.getString(com.welrora.xzwy.R.string.network_error_1009)
                    }

                    1122, 1123, 1158 -> {
                        LoginExpiredHandler.handleLoginExpired()
                    }
                }

                response1


            } catch (e: Throwable) {
                // Exception types not matched below leave this empty, and ToastUtil.showToast is still called
                // with "".
                var toastText = ""

                // HttpException, connection, timeout, parse and SSL failures get text; every path
                // except a 403 ends in the same toast-and-fallback steps below.
                when (e) {
                    is HttpException -> {
                        val code = e.code()
                        // A 403 returns before ToastUtil.showToast is called.
                        if (code == 403) {
                            LoginExpiredHandler.handleLoginExpired()
                            return@withContext HttpResponse<WorkBookListBean>(null, -1, null)
                        } else {
                            // If Utils.c is null, this throws out of the catch and out of fetchPage.
                            val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                            toastText = context.getString(com.welrora.xzwy.R.string.network_error)
                        }
                    }

                    is ConnectException, is UnknownHostException -> {
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        toastText = context.getString(com.welrora.xzwy.R.string.network_error)
                    }

                    is SocketTimeoutException -> {
                        toastText = "服务器响应超时，请稍后再试"
                    }

                    is com.google.gson.JsonParseException, is JSONException, is ParseException -> {
                        toastText = "数据解析错误，请稍后再试"
                    }

                    is SSLHandshakeException -> {
                        toastText = "证书验证失败"
                    }
                }
                ToastUtil.showToast(toastText)
                // Built the same way as the 403 return, so the caller sees one failure shape
                // whatever the exception was.
                HttpResponse<WorkBookListBean>(null, -1, null)
            }
            // 切回主线程
        } as HttpResponse<WorkBookListBean>

        // A successful response whose result or courseList is null also yields null, the same as a
        // failure.
        if (response.isSuccess) {
            return response.result?.courseList
        }

        return null
    }
}
