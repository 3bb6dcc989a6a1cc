/*
 * Fetches one page of dictation lessons for a fixed lesson id from the account API and returns it
 * to the paging base class. fetchPage sends the request on the IO dispatcher with the session's
 * user id and token. For some business error codes it rewrites the message or calls the
 * login-expired handler, and it returns the lesson list only when the response reports success. A
 * thrown failure becomes a toast plus a response with error code -1 and a null result, so the
 * caller gets null instead of an exception.
 */
package dictation3

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.R
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.DictationLessonBean
import com.welrora.xzwy.mvvm.model.DictationLessonListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import org.json.JSONException
import retrofit2.HttpException
import app.pen.common.UserSession
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * lessonId is fixed at construction and sent with every page request, so one loader instance pages
 * through a single lesson.
 */
class LessonListLoader(private val lessonId: String) :
    BasePageSource<DictationLessonBean>() {

    /**
     * Returns the possibly null lessonList on success and null for any unsuccessful or thrown
     * request. page and pageSize go to the query unchanged.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): List<DictationLessonBean>? {
        val response: HttpResponse<DictationLessonListBean> = withContext(Dispatchers.IO) {
            try {
                val apiService = ApiManager.get().accountApi
                val currentUser = UserSession.currentUser
                val userId = UserSession.userId
                val token = UserSession.token
                val result = apiService.queryLessons(
                    userId, token, page, pageSize, lessonId
                )
                //判断业务错误
                when (result.errorCode) {
                    // Only 1001 both replaces msg with a fixed text and shows a toast. 1002 and
                    // 1009 swap in a resource string without a toast, and any other code leaves
                    // the response as received.
                    1001 -> {
                        result.msg = "业务处理失败"
                        androidx.activity.ToastUtil.showToast(R.string.business_error)
                    }
                    1002 -> {
                        result.msg = AppApplication.instance.getString(R.string.network_error_1002)
                    }
                    1009 -> {
                        result.msg = AppApplication.instance.getString(R.string.network_error_1009)
                    }
                    1158, 1122, 1123 -> {
                        LoginExpiredHandler.handleLoginExpired()
                    }
                }
                // The response is returned for every error code, so success is judged afterwards
                // by isSuccess and not by this when block.
                result
            } catch (e: Throwable) {
                val msg = when (e) {
                    is HttpException -> {
                        // A 403 counts as an expired login and returns early, so ToastUtil.showToast is not
                        // called for it.
                        if (e.code() == 403) {
                            LoginExpiredHandler.handleLoginExpired()
                            return@withContext HttpResponse<DictationLessonListBean>(null, -1, null)
                        } else {
                            // If Utils.c is null, this RuntimeException is thrown from inside the
                            // catch block, so it escapes withContext and fetchPage instead of
                            // becoming a toast.
                            val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                            context.getString(R.string.network_error)
                        }
                    }
                    //连接错误
                    is ConnectException, is UnknownHostException -> {
                        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                        context.getString(R.string.network_error)
                    }
                    //超时错误
                    is SocketTimeoutException -> "服务器响应超时，请稍后再试"
                    //解析错误
                    is com.google.gson.JsonParseException, is JSONException, is ParseException -> "数据解析错误，请稍后再试"
                    //证书出错
                    is SSLHandshakeException -> "证书验证失败"
                    else -> ""
                }
                androidx.activity.ToastUtil.showToast(msg)
                return@withContext HttpResponse<DictationLessonListBean>(null, -1, null)
            }
        }
        val result: List<DictationLessonBean>?
        if (response.isSuccess()) {
            val lessonListBean = response.result
            result = lessonListBean?.lessonList
        } else {
            result = null
        }
        return result

    }


}
