/*
 * Retrofit suspend calls for third-party login and phone binding, a map-based common login, and
 * querying and creating standard words; every reply comes in an HttpResponse wrapper, and the
 * login and binding calls carry a UserEntity.
 */
package app.network.api

import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.StandardListBean
import com.welrora.xzwy.room.entity.UserEntity

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 描述：第三方接口聚合在此
 */
interface ThirdPartyApiService {

    @POST("user/thrid/login/")
    @FormUrlEncoded
    suspend fun loginThirdParty(
            @Field("thirdKey") thirdKey: String?,
            @Field("thirdType") thirdType: String?,
            @Field("courseId") courseId: Int
    ): HttpResponse<UserEntity>

    /**
     * Each map entry becomes one query parameter, so the caller picks the filters.
     */
    @GET("account/standardWord/query/")
    suspend fun queryStandardWords(
            @QueryMap params: Map<String, String>
    ): HttpResponse<StandardListBean>

    /**
     * The platform argument travels as the form field plat; the reply body is untyped.
     */
    @POST("account/standardWord/create/")
    @FormUrlEncoded
    suspend fun createStandardWord(
            @Field("name") name: String?,
            @Field("plat") platform: String?,
            @Field("supplier") supplier: String?
    ): HttpResponse<Any>

    /**
     * Each map entry becomes one form field.
     */
    @POST("user/common/login/")
    @FormUrlEncoded
    suspend fun loginCommon(@FieldMap params: Map<String, String>): HttpResponse<UserEntity>

    @POST("user/thrid/bindPhone/")
    @FormUrlEncoded
    suspend fun bindThirdPhone(
            @Field("thirdKey") thirdKey: String?,
            @Field("thirdType") thirdType: String?,
            @Field("courseId") courseId: Int,
            @Field("phone") phone: String?
    ): HttpResponse<UserEntity>

}
