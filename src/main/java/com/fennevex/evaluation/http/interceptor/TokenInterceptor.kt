/*
 * Sends each request, reads the whole reply body and checks it for code 1101. On that code the
 * request gets a token parameter, is sent once more, and that second response is returned
 * unchanged. Otherwise the first response is returned with a rebuilt body.
 */
package com.fennevex.evaluation.http.interceptor

import com.fennevex.evaluation.http.HttpResponse
import com.fennevex.evaluation.utils.GsonUtil

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        // The stream can be read only once, and !! throws if the response has no body.
        val responseBodyStr = responseBody!!.string()
        // On an expired token the request is sent once more with a token parameter
        if (isTokenExpired(responseBodyStr)) {
            val token: String = ""
            // Methods other than GET and POST are resent without change.
            when (request.method) {
                "GET" -> request = setGetParams(request, token)
                "POST" -> request = setPostParams(request, token)
            }
            return chain.proceed(request)
        }
        // The body was consumed above, so the response gets a fresh copy of it
        return response.newBuilder()
            .body(responseBodyStr.toResponseBody(null))
            .build()
    }


    /**
     * A null parse result counts as not expired.
     */
    private fun isTokenExpired(responseBody: String): Boolean {
        val baseResponse = GsonUtil.stringToBean(responseBody, HttpResponse::class.java)
        return baseResponse?.code == 1101
    }

    private fun setGetParams(request: Request, token: String): Request {
        val oldUrl = request.url
        val tokenUrl: HttpUrl = oldUrl.newBuilder()
            .addQueryParameter("token", token)
            .build()
        return request.newBuilder()
            .url(tokenUrl)
            .build()
    }

    private fun setPostParams(request: Request, token: String): Request {
        // Only form bodies get the extra field. Other POST bodies are resent as they were.
        return if (request.body is FormBody) {
            val builder: FormBody.Builder = FormBody.Builder()
            val oldBody = request.body as FormBody
            // Keeps the existing fields in order, so the token is always the last field.
            for (i in 0 until oldBody.size) {
                builder.add(oldBody.encodedName(i), oldBody.encodedValue(i))
            }
            builder.add("token", token)
            request.newBuilder()
                .post(builder.build())
                .build()
        } else request
    }
}
