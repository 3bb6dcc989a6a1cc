package com.fennevex.evaluation.http

import com.fennevex.evaluation.http.interceptor.TokenInterceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the evaluation service's client. The base URL is read from the setting xzwy.url.evaluation where it is used;
 * the code gives no address of its own, so the default is a placeholder host.
 */
class HttpManager private constructor() {
    companion object {
        const val DEFAULT_BASE_URL = "https://evaluation.example/"

        val instance: HttpManager by lazy { HttpManager() }
    }

    private var api: RequestApi? = null
    private var apiBaseUrl: String? = null

    /** The client for the setting's value at the time of the call; rebuilt only when the setting has changed. */
    val requestApi: RequestApi
        @Synchronized get() {
            val baseUrl = System.getProperty("xzwy.url.evaluation", DEFAULT_BASE_URL)!!
            if (api == null || baseUrl != apiBaseUrl) {
                api = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestApi::class.java)
                apiBaseUrl = baseUrl
            }
            return api!!
        }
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
