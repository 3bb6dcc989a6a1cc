/*
 * Loads one page of dictation records for a BasePageSource. On the IO dispatcher it calls
 * queryDictationRecords with the session user id and token plus the offset and limit, then adjusts
 * the response according to its error code. Login-expiry codes and an HTTP 403 go to
 * LoginExpiredHandler. Other thrown errors become a toast and a response built as (null, -1,
 * null). The caller receives the dictations list only when isSuccess holds, and null otherwise.
 */
package dictation3

import android.net.ParseException
import androidx.activity.Utils
import androidx.activity.ToastUtil
import app.paging.BasePageSource
import app.pen.common.UserSession
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.DictationRecordBean
import com.welrora.xzwy.mvvm.model.DictationRecordListBean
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

class RecordPageLoader: BasePageSource<DictationRecordBean>() {

    override suspend fun fetchPage(offset: Int, limit: Int): List<DictationRecordBean>? {
        val response = withContext(Dispatchers.IO) {
            try {
                val appApi = ApiManager.instance.appApiService
                // The user id and token are read from UserSession at call time, not cached per
                // page source.
                val userId = UserSession.userId
                val token = UserSession.token
                val response = appApi.queryDictationRecords(userId, token, offset, limit)

                //根据错误码处理返回的数据
                when (response.errorCode) {
                    // 登录失效，交给登录过期处理
                    1158, 1122, 1123 -> {
                        // After the expiry handler runs, the response is still returned and is
                        // then judged by isSuccess like any other.
                        LoginExpiredHandler.handleLoginExpired()
                    }
                    //网络异常
                    1009 -> {
                        // Only msg is replaced with a localized string here; unlike 1001, no toast
                        // is shown.
                        response.msg = AppApplication.instance.getString(R.string.network_error_1009)
                    }
                    // 1002：显示多语言的友好提示
                    1002 -> {
                        response.msg = AppApplication.instance.getString(R.string.network_error_1002)
                    }
                    //返回1001，表示业务处理失败
                    1001 -> {
                        // For 1001 the code both overwrites msg and shows a toast; codes not
                        // listed pass through unchanged.
                        response.msg = "业务处理失败"
                        androidx.activity.ToastUtil.showToast(R.string.business_error)
                    }
                }
                response
            } catch (e: Throwable) {
                if (e is HttpException) {
                    // A 403 is handled before message mapping, so it triggers login expiry and
                    // returns without any toast.
                    if (e.code() == 403) {
                        LoginExpiredHandler.handleLoginExpired()
                        return@withContext HttpResponse<DictationRecordListBean>(null, -1, null)
                    }
                }
                // The message depends on the exception type: other HTTP errors and connection or
                // unknown-host failures share network_error, and unmatched types give an empty
                // string.
                val message = when (e) {
                    is HttpException -> {
                        // If Utils.c is null, this throws out of fetchPage instead of returning a
                        // failure response.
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
                // The toast is shown even when the message is the empty string.
                androidx.activity.ToastUtil.showToast(message)
                // This is the same (null, -1, null) response as the 403 branch, so both paths
                // reach the isSuccess check with no result.
                return@withContext HttpResponse<DictationRecordListBean>(null, -1, null)
            }
        }

        // The safe call means a successful response with a null result also yields null.
        return if (response.isSuccess) {
           response.result?.dictations
        } else {
            null
        }
    }
}
