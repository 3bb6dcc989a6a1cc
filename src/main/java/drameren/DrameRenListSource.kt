/*
 * Loads one page of the user's pen history for the paging base class. The request runs on the IO
 * dispatcher. Business error codes are turned into messages or login-expiry handling. Thrown
 * errors become a toast plus a placeholder failed response. As a result, fetchPage returns either
 * the page's pen list or null.
 */
package drameren

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.PenListBean
import com.welrora.xzwy.room.entity.PenEntity
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import app.pen.common.UserSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

class  DrameRenListSource: BasePageSource<PenEntity>() {
    override suspend fun fetchPage(page: Int, pageSize: Int): List<PenEntity>? {
        // Both the try branch and the catch branch produce an HttpResponse, so every path that
        // does not throw gives result a value.
        val result: HttpResponse<PenListBean> = withContext(Dispatchers.IO) {
            try {
                val apiService = ApiManager.holder.accountApi
                val userId = UserSession.UserAccess.userId
                val token = UserSession.UserAccess.token
                val result = apiService.queryPenHistory(userId, token, page, pageSize)
                // The response is returned whatever its code. This block only adjusts msg or
                // reacts, and codes not listed pass through untouched.
                when(result.errorCode) {
                    1001 ->{ result.msg = "业务处理失败"; ToastUtil.showToast(R.string.business_error) }
                    1002 ->{ result.msg = AppApplication.getInstance().getString(R.string.network_error_1002) }
                    1009 ->{ result.msg = AppApplication.getInstance().getString(R.string.network_error_1009) }
                    1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
                }
                result
            }catch (th: Throwable){
                // Cancellation is rethrown so that a cancelled page load stops instead of showing
                // an error toast.
                if (th is CancellationException) throw th
                // If Utils.appContext has not been set, the RuntimeException thrown while picking
                // a message leaves fetchPage instead of producing a placeholder response.
                val msg = when (th) {
                    is retrofit2.HttpException -> {
                        if (th.code() == 403) {
                            LoginExpiredHandler.handleLoginExpired()
                            // A 403 returns early, so it shows no toast and relies on login-expiry
                            // handling alone.
                            return@withContext HttpResponse<PenListBean>(null, -1, null)
                        }
                        (Utils.appContext ?: throw RuntimeException("请先调用Utils.init"))
                            .getString(R.string.network_error)
                    }
                    is java.net.UnknownHostException, is java.net.ConnectException ->
                        (Utils.appContext ?: throw RuntimeException("请先调用Utils.init"))
                            .getString(R.string.network_error)
                    is java.net.SocketTimeoutException ->
                        "服务器响应超时，请稍后再试"
                    is com.google.gson.JsonParseException,
                    is JSONException,
                    is ParseException ->
                        "数据解析错误，请稍后再试"
                    is javax.net.ssl.SSLHandshakeException ->
                        "证书验证失败"
                    else ->
                        ""
                }
                ToastUtil.showToast(msg)
                HttpResponse<PenListBean>(null, -1, null)
            }

        }
        // The placeholder responses carry a null result, so a caught error always ends with ret
        // null. Any response that is not a success also leaves ret null.
        var ret: List<PenEntity>? = null
        if (result.isSuccess) {
            ret = result.result?.penList
        }

        return ret
    }
}
