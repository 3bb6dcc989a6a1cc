/*
 * Appends a fixed map of common parameters to outgoing requests before passing them down the
 * OkHttp chain. GET requests get them as extra query parameters. POST requests get them only when
 * the body is a FormBody, which is rebuilt with the original fields first and the common ones
 * after. Any other method or body type proceeds unchanged.
 */
package app.net

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 通用参数拦截器，用于在请求中统一添加专用参数
 */
class CommonParamsInterceptor(
    private val commonParams: HashMap<String, String>
) : Interceptor {

    /**
     * 拦截器的核心方法，用于处理请求和响应
     * @param chain 拦截器链对象，用于获取请求和处理响应
     * @return 处理后的响应对象
     * @throws IOException 当请求或响应处理出现异常时抛出
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        var request = chain.request()
        
        // 如果是 GET 请求，添加查询参数
        if (request.method == "GET") {
            val originalHttpUrl = request.url
            val httpUrlBuilder = originalHttpUrl.newBuilder()
            
            // 添加所有通用参数
            for ((key, value) in commonParams) {
                // addQueryParameter appends rather than replaces, so a key already in the URL ends
                // up present twice.
                httpUrlBuilder.addQueryParameter(key, value)
            }
            
            // 构建新的请求
            request = request.newBuilder()
                .url(httpUrlBuilder.build())
                .build()
        } else if (request.method == "POST") {
            // 如果是 POST 请求，添加表单参数
            val originalRequestBody = request.body
            if (originalRequestBody is FormBody) {
                val formBuilder = FormBody.Builder()
                
                // 保持原有表单参数
                for (i in 0 until originalRequestBody.size) {
                    formBuilder.addEncoded(
                        originalRequestBody.encodedName(i),
                        originalRequestBody.encodedValue(i)
                    )
                }
                
                // 添加通用参数
                for ((key, value) in commonParams) {
                    // addEncoded treats the text as already URL-encoded, so common keys and values
                    // are sent without further encoding.
                    formBuilder.addEncoded(key, value)
                }
                
                // 构建新的请求
                request = request.newBuilder()
                    .method("POST", formBuilder.build())
                    .build()
            }
        }
        
        // 继续处理请求
        return chain.proceed(request)
    }
}
