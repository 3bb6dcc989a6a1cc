/*
 * One Retrofit GET that asks for a share code for the given content, sent as a query parameter,
 * and returns a WeChatQrCodeBean.
 */
package app.network.api

import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WeChatQrCodeBean

import retrofit2.http.GET
import retrofit2.http.Query

interface ShareCodeApiService {

    @GET("account/shareCode/get/")
    suspend fun getShareCode(
            @Query("content") content: String?
    ): HttpResponse<WeChatQrCodeBean>

}
