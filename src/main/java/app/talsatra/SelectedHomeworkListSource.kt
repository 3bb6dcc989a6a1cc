/*
 * Loads one page of a classroom's course homework for the paging base class, running the request
 * on the IO dispatcher. API error codes become messages or a login-expiry call. Thrown exceptions
 * become a toast plus a failed HttpResponse, so ordinary network errors make fetchPage return null
 * instead of throwing. On success it unwraps the record list bean and returns its homework list.
 */
package app.talsatra

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import app.pen.common.UserSession
import com.google.gson.JsonParseException
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordListBean
import kotlinx.coroutines.CancellationException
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

/**
 * Data source for selected homework list.
 */
class SelectedHomeworkListSource(private val classRoomId: String) : BasePageSource<WorkBookPageRecordBean>() {
    override suspend fun fetchPage(page: Int, pageSize: Int): List<WorkBookPageRecordBean>? {
        val t = withContext(Dispatchers.IO) {
            try {
                val accountApi = ApiManager.getInstance().accountApi
                val currentUser = UserSession.currentUser
                val result = accountApi.queryCourseHomework(UserSession.userId, UserSession.token, page, pageSize, classRoomId)
                // Only 1001 shows a toast here; 1002 and 1009 just overwrite msg, and all other
                // codes leave the response unchanged.
                when (result.getErrorCode()) {
                    1001 -> { result.msg = "业务处理失败"; androidx.activity.ToastUtil.showToast(R.string.business_error) }
                    1002 -> result.msg = AppApplication.instance.getString(R.string.network_error_1002)
                    1009 -> result.msg = AppApplication.instance.getString(R.string.network_error_1009)
                    1122, 1123, 1158 -> LoginExpiredHandler.handleLoginExpired()
                }
                result
            } catch (e: Throwable) {
                // Cancellation is rethrown so that the coroutine still stops when paging is
                // cancelled, instead of being reported as an error.
                if (e is CancellationException) throw e
                // A 403 is treated as an expired login and returns a failed response without
                // showing a toast.
                if (e is HttpException && e.code() == 403) {
                    LoginExpiredHandler.handleLoginExpired()
                    return@withContext HttpResponse<WorkBookPageRecordListBean>(null, -1, null)
                }
                val msg = when {
                    e is HttpException -> {
                        // If Utils has not been initialised, this throws from inside the catch
                        // block, so the exception escapes fetchPage.
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }
                    e is ConnectException || e is UnknownHostException -> {
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }
                    e is SocketTimeoutException -> "服务器响应超时，请稍后再试"
                    e is JsonParseException || e is JSONException || e is ParseException -> "数据解析错误，请稍后再试"
                    e is SSLHandshakeException -> "证书验证失败"
                    else -> ""
                }
                // Exception types not matched above give an empty string, which is still passed to
                // the toast.
                androidx.activity.ToastUtil.showToast(msg)
                HttpResponse<WorkBookPageRecordListBean>(null, -1, null)
            }
        }
        // Responses built in the catch block carry a null result, so every failure returns null; a
        // success whose result is null also returns null.
        return if (t.isSuccess) (t.result as WorkBookPageRecordListBean?)?.homeworkList else null
    }
}
