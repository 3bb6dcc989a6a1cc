/*
 * Loads one page of homework records for the classroom id given at construction, as a
 * BasePageSource. The request runs on Dispatchers.IO with the user id and token from UserSession.
 * Listed error codes rewrite msg, show a toast or call LoginExpiredHandler, and thrown errors
 * become a toast plus a placeholder response with code -1. Unlike the classroom list, a success
 * returns homeworkList directly, with no status check.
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
import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean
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
 * 班级作业批改列表请求数据源
 *
 */
class SchoolClassWorkListSource(private val classRoomId: String) : BasePageSource<SchoolClassWorkListBean.SchoolClassWorkBean>() {

    override suspend fun fetchPage(page: Int, pageSize: Int): List<SchoolClassWorkListBean.SchoolClassWorkBean>? {
        val response: HttpResponse<SchoolClassWorkListBean> = withContext(Dispatchers.IO) {
            try {
                // The same classRoomId is sent for every page. Only page and pageSize change
                // between calls.
                ApiManager.instance.getContentService().queryClassRoomHomeworks(
                    userId = UserSession.access.userId,
                    token = UserSession.access.token,
                    classRoomId = classRoomId,
                    page = page,
                    pageSize = pageSize
                ).apply {
                    // apply keeps the response as the try result. Codes outside this list pass
                    // through with their own msg.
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
                        // Login expiry is triggered here, but the response is still checked below
                        // and its homeworkList returned if isSuccess holds.
                        1158, 1122, 1123 -> {
                            LoginExpiredHandler.handle()
                        }
                    }
                }
            } catch (e: Throwable) {
                val message = when (e) {
                    is HttpException -> {
                        // A 403 returns early from withContext without a toast. All other caught
                        // errors reach the showToast below, even with an empty message.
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
                ToastUtil.showToast(message)
                // The placeholder carries a null result, so the mapping below can only produce
                // null from it.
                HttpResponse(null, -1, null)
            }
        }
        return response.run {
            when {
                isSuccess() -> {
                    // A successful response with a null result or a null homeworkList also yields
                    // null.
                    result?.homeworkList
                }
                else -> {
                    null
                }
            }
        }
    }
}
