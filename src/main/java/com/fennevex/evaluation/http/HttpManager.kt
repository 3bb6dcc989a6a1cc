package com.fennevex.evaluation.http

import com.fennevex.evaluation.http.interceptor.TokenInterceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the evaluation service's client. The base URL is read from the setting xzwy.url.evaluation;
 * the code gives no address of its own, so the default is a placeholder host.
 */
class HttpManager private constructor() {
    companion object {
        const val DEFAULT_BASE_URL = "https://evaluation.example/"

        val instance: HttpManager by lazy { HttpManager() }
    }

    val requestApi: RequestApi = Retrofit.Builder()
        .baseUrl(System.getProperty("xzwy.url.evaluation", DEFAULT_BASE_URL)!!)
        .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RequestApi::class.java)
}

/**
 * Runs the call in the background; a reply with a body goes to onSuccess, a failed transfer or a reply
 * without a body to onError.
 */
fun <T> asyncSubscribe(call: Call<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (body != null) onSuccess(body) else onError(retrofit2.HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onError(t)
        }
    })
}
