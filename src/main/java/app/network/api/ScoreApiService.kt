/*
 * Retrofit suspend calls for the scoring token: one obtains it from an app id and secret, and the
 * other renews it.
 */
package app.network.api

import com.welrora.xzwy.api.ScoreHttpResponse
import com.welrora.xzwy.mvvm.model.ScoreTokenBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ScoreApiService {

    @POST("app/v6/get_token/")
    @FormUrlEncoded
    suspend fun getScoreToken(
            @Field("appId") appId: String?,
            @Field("appSecret") appSecret: String?
    ): ScoreHttpResponse<ScoreTokenBean>

    /**
     * Sends only the previous token, as the form field token, and gets the same wrapper back.
     */
    @POST("app/v6/update_token/")
    @FormUrlEncoded
    suspend fun updateScoreToken(
            @Field("token") oldToken: String?
    ): ScoreHttpResponse<ScoreTokenBean>

}
