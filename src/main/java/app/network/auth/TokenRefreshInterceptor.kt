/*
 * Reads each response body into a string and, when it parses as an HttpResponse with errorCode
 * 1123, synchronously refreshes the token through the account API, saves the new token pair on the
 * current user and re-sends the request once. The retry's response replaces the original. Every
 * other path wraps the saved string back into a new body so the caller can still read it.
 */
package app.network.auth

import app.utils.JsonUtils
import app.pen.common.UserSession
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.TokenBean
import java.io.IOException
import net.ellazo.ApiManager
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class TokenRefreshInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)

        // 读取响应体（读取后原响应体已被消耗）
        val responseBody = response.body!!.string()

        // 检查业务错误码 1123
        var needRefresh = false
        // Non-JSON or unparsable bodies throw here and are treated as not needing a refresh.
        try {
            val httpResponse: HttpResponse<*>? =
                JsonUtils.Companion.fromJson(
                    responseBody,
                    HttpResponse::class.java
                )
            if (httpResponse != null && httpResponse.errorCode == 1123) {
                needRefresh = true
            }
        } catch (e: Exception) {
            // ignore
        }

        var newToken: String? = null
        if (needRefresh) {
            // 刷新 token
            try {
                val api = ApiManager.tHttpInstance.getAccountApi()
                val refreshResp = api.refreshToken(
                    UserSession.UserAccess.getUserId(),
                    UserSession.UserAccess.getRefreshToken()
                ).execute()
                val refreshBody = refreshResp.body()
                val httpResponse = JsonUtils.Companion.fromJson(
                    "" + refreshBody, HttpResponse::class.java
                )
                if (httpResponse != null && httpResponse.isSuccess()) {
                    val `object` = httpResponse.result!!
                    // The untyped result is serialized back to JSON and parsed again to get a
                    // typed TokenBean.
                    val json = JsonUtils.Companion.toJson(`object`)!!
                    val tokenBean =
                        JsonUtils.Companion.fromJson(json, TokenBean::class.java)
                    val user = UserSession.UserAccess.getCurrentUser()
                    user?.token = tokenBean?.token
                    user?.refreshToken = tokenBean?.refreshToken

                    // This throws when there is no current user. The catch below then leaves
                    // newToken null, so the first response's text is returned.
                    UserSession.UserAccess.saveUser(user!!)
                    newToken = tokenBean?.token
                }
            } catch (ignored: Exception) {
            }

            // 如果刷新成功，重试原请求
            if (newToken != null) {
                val method = request.method
                if ("GET" == method) {
                    // setQueryParameter replaces any existing token values, so
                    // /list?page=2&token=old becomes /list?page=2&token=new.
                    val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
                    // 替换或添加 token 参数
                    urlBuilder.setQueryParameter("token", newToken)
                    val newUrl = urlBuilder.build()
                    request = request.newBuilder().url(newUrl).build()
                } else if ("POST" == method) {
                    val body = request.body
                    if (body is FormBody) {
                        val builder: FormBody.Builder =
                            FormBody.Builder()
                        // Copies every form field except token in its original order and appends
                        // the new token last, so a=1&token=old&b=2 becomes a=1&b=2&token=new.
                        for (i in 0..<body.size) {
                            val name = body.encodedName(i)
                            if ("token" != name) {
                                builder.addEncoded(name, body.encodedValue(i))
                            }
                        }
                        builder.addEncoded("token", newToken)
                        request =
                            request.newBuilder().method("POST", builder.build())
                                .build()
                    }
                }
                // Other methods and non-form POST bodies are re-sent unchanged, and this second
                // response is returned without checking its code again.
                response = chain.proceed(request)
            } else {
                // 刷新失败，重新构建已被读取的 response body
                response = response.newBuilder().body(responseBody.toResponseBody(null)).build()
            }
        } else {
            // 没有1123，重新构建response body
            val builder: Response.Builder = response.newBuilder()
            response =
                builder.body(responseBody.toResponseBody(null)).build()
        }
        return response
    }
}
