/*
 * Loads one page of classrooms for the signed-in user as a BasePageSource. The request runs on
 * Dispatchers.IO with the user id and token from UserSession. Listed error codes rewrite the
 * message, show a toast or call LoginExpiredHandler. Any thrown error becomes a toast plus a
 * placeholder response with code -1. The response is then reduced to the page's list, an empty
 * list or null.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import app.pen.common.UserSession
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.SchoolClassListBean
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
 * 班级列表请求数据源
 *
 */
class SchoolClassListSource : BasePageSource<SchoolClassListBean.SchoolClassBean>() {

    override suspend fun fetchPage(page: Int, pageSize: Int): List<SchoolClassListBean.SchoolClassBean>? {
        val response: HttpResponse<SchoolClassListBean> = withContext(Dispatchers.IO) {
            try {
                // apply leaves the response itself as the try result. It only rewrites msg or runs
                // side effects for the listed errorCode values, and other codes pass through
                // unchanged.
                ApiManager.instance.getContentService().queryClassrooms(userId = UserSession.access.userId, token = UserSession.access.token, page = page,pageSize = pageSize).apply {
                    when (errorCode) {
                        1001 -> {
                            msg = "\u4e1a\u52a1\u5904\u7406\u5931\u8d25"
                            ToastUtil.showToast(R.string.business_error)
                        }
                        1002 -> {
                            msg = AppApplication.instance.getString(R.string.network_error_1002)
                        }
                        1009 -> {
                            msg = AppApplication.instance.getString(R.string.network_error_1009)
                        }
                        // These codes call LoginExpiredHandler but keep msg. The response still
                        // goes through the success check below.
                        1158, 1122, 1123 -> {
                            LoginExpiredHandler.handle()
                        }
                    }
                }
            } catch (e: Throwable) {
                val message = when (e) {
                    is HttpException -> {
                        // A 403 returns early from withContext, so no toast is shown. Every other
                        // caught error falls through to the toast below.
                        if (e.code() == 403) {
                            LoginExpiredHandler.handle()
                            return@withContext HttpResponse(null, -1, null)
                        }
                        (Utils.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")).getString(R.string.network_error)
                    }
                    is ConnectException, is UnknownHostException -> {
                        (Utils.c ?: throw RuntimeException("\u8bf7\u5148\u8c03\u7528Utils.init")).getString(R.string.network_error)
                    }
                    is SocketTimeoutException -> {
                        "\u670d\u52a1\u5668\u54cd\u5e94\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                    }
                    is com.google.gson.JsonParseException, is JSONException, is ParseException -> {
                        "\u6570\u636e\u89e3\u6790\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                    }
                    is SSLHandshakeException -> {
                        "\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25"
                    }
                    else -> {
                        ""
                    }
                }
                // Exception types that are not listed map to an empty message, which is still
                // passed to showToast.
                ToastUtil.showToast(message)
                // The placeholder has a null result. So even if isSuccess held for it,
                // result?.status == 1 would be false and result?.list would give null.
                HttpResponse(null, -1, null)
            }
        }
        return response.run {
            when {
                isSuccess() -> {
                    when {
                        // On success, status 1 shows msg as a toast if present and returns an
                        // empty list. Any other status, or a null result, returns result?.list,
                        // which may itself be null.
                        result?.status == 1 -> {
                            msg?.let { ToastUtil.showToast(it) }
                            ArrayList()
                        }
                        else -> {
                            result?.list
                        }
                    }
                }
                else -> {
                    // An unsuccessful response yields null instead of an empty list.
                    null
                }
            }
        }
    }
}
