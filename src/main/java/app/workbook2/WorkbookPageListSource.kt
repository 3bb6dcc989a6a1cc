/*
 * Supplies the paging base class with a course's workbook pages. Each fetchPage call queries the
 * account API on Dispatchers.IO with the session user id and token. Known error codes become toast
 * messages or a login-expired handoff. Any thrown exception is mapped to a toast and replaced by
 * an empty HttpResponse with code -1. The page list is returned only on success, and every other
 * path returns null.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WorkBookPageBean
import com.welrora.xzwy.mvvm.model.WorkBookPageListBean
import app.paging.BasePageSource
import app.pen.common.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class WorkbookPageListSource(
    private val courseId: String,
) : BasePageSource<WorkBookPageBean>() {
    override suspend fun fetchPage(page: Int, size: Int): List<WorkBookPageBean>? {
        val response = withContext(Dispatchers.IO) {
            try {
                val accountApi = ApiManager.instance.accountApi
                val response = accountApi.queryLessonPages(
                    UserSession.userId, UserSession.token, page, size, courseId,
                )
                // This switch only sets msg, shows a toast or hands off login expiry. Codes not
                // listed pass through silently, and the response is returned either way, so
                // success is decided later by isSuccess.
                when (response.errorCode) {
                    1001 -> {
                        response.msg = "业务处理失败"
                        ToastUtil.showToast(R.string.business_error)
                    }

                    1009 -> response.msg =
                        AppApplication.instance.getString(R.string.network_error_1009)

                    1002 -> response.msg =
                        AppApplication.instance.getString(R.string.network_error_1002)

                    // All three codes go straight to the login-expired handler with no toast.
                    1158,
                    1122,
                    1123,
                        -> {
                        LoginExpiredHandler.handleLoginExpired()
                    }
                }
                response
            } catch (e: Throwable) {
                val msg = when (e) {
                    is HttpException -> {
                        // A 403 counts as login expiry and returns early from withContext, so it
                        // skips the toast below.
                        if (e.code() == 403) {
                            LoginExpiredHandler.handleLoginExpired()
                            return@withContext HttpResponse<WorkBookPageListBean>(
                                null, -1, null
                            )
                        }
                        // If Utils.c is null, this throws from inside the catch block, so the
                        // exception leaves fetchPage.
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }

                    is ConnectException, is UnknownHostException -> {
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }

                    is SocketTimeoutException -> "服务器响应超时，请稍后再试"
                    is com.google.gson.JsonParseException, is JSONException, is ParseException -> "数据解析错误，请稍后再试"
                    is SSLHandshakeException -> "证书验证失败"
                    else -> ""
                }
                // This runs for every caught exception except the 403 case. Exception types not
                // listed pass an empty string.
                ToastUtil.showToast(msg)

                // This response has a null result, so even if it passed isSuccess, the page list
                // below would still be null.
                HttpResponse<WorkBookPageListBean>(
                    null, -1, null
                )
            }
        }
        // A successful response with a null result also yields null, the same as a failure, so the
        // return value alone cannot tell these apart.
        return when {
            response.isSuccess -> response.result?.lessonPageList
            else -> null
        }
    }

}
