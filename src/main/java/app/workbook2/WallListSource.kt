/*
 * Loads pages of a user's homework records from the account API on the IO dispatcher, for use by
 * the paging base class. After a response arrives, its error code is checked: some codes trigger
 * login-expired handling, two swap the message for a string resource, and 1001 also shows a toast.
 * Any exception other than cancellation becomes a toast plus a failed HttpResponse with code -1.
 * fetchPage returns the response's homeworkList on success and null otherwise.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.pen.common.UserSession
import app.paging.BasePageSource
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
 * mPageSize is sent to the API as its own argument, next to the pageSize the pager supplies.
 */
class WallListSource(private val mPageSize: Int) : BasePageSource<WorkBookPageRecordBean>() {

    override suspend fun fetchPage(
        pageNum: Int, pageSize: Int
    ): MutableList<WorkBookPageRecordBean>? {
        val result: HttpResponse<WorkBookPageRecordListBean> = withContext(Dispatchers.IO) {
            return@withContext try {
                val apiService = ApiManager.holder.get().accountApi
                val res = apiService.queryHomeworkList(
                    UserSession.UserAccess.getUserId(),
                    UserSession.UserAccess.getToken(), pageNum, pageSize, mPageSize
                )
                // Codes not listed leave the response as it is, and the response is returned in
                // every case.
                when (res.getErrorCode()) {
                    1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
                    1002 -> res.setMsg(AppApplication.getInstance().getString(R.string.network_error_1002))
                    1009 -> res.setMsg(AppApplication.getInstance().getString(R.string.network_error_1009))
                    1001 -> {
                        res.setMsg("业务处理失败")
                        ToastUtil.showToast(R.string.business_error)
                    }
                }
                res
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling the coroutine is not reported to the
                // user as a network error.
                if (e is CancellationException) throw e
                // An HTTP 403 is treated as an expired login and returns a failed response without
                // a toast.
                if (e is HttpException && e.code() == 403) {
                    LoginExpiredHandler.handleLoginExpired()
                    return@withContext HttpResponse(null, -1, null)
                }
                // An exception that matches no case gives an empty message, which is still passed
                // to showToast.
                val errorMsg = when {
                    e is HttpException -> {
                        // Application context must have been set up before any request
                        val app = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        app.getString(R.string.network_error)
                    }
                    e is ConnectException || e is UnknownHostException -> {
                        val app = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        app.getString(R.string.network_error)
                    }
                    e is SocketTimeoutException -> "服务器响应超时，请稍后再试"
                    e is com.google.gson.JsonParseException || e is JSONException || e is ParseException -> "数据解析错误，请稍后再试"
                    e is SSLHandshakeException -> "证书验证失败"
                    else -> ""
                }
                ToastUtil.showToast(errorMsg)
                HttpResponse(null, -1, null)
            }
        }
        // The result is also null when the call succeeds but carries no result body.
        return if (result.isSuccess) {
            result.result?.homeworkList
        } else {
            null
        }
    }
}
