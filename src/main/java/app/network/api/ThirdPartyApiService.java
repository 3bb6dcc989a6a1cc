package app.network.api;

import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.model.StandardListBean;
import com.welrora.xzwy.room.entity.UserEntity;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 描述：第三方接口聚合在此
 */
public interface ThirdPartyApiService {

    /**
     * courseId is an int, so it is always present in the form. The same key trio is reused by
     * bindThirdPhone.
     */
    @POST("user/thrid/login/")
    @FormUrlEncoded
    Object loginThirdParty(
            @Field("thirdKey") String thirdKey,
            @Field("thirdType") String thirdType,
            @Field("courseId") int courseId,
            Continuation<? super HttpResponse<UserEntity>> continuation
    );

    /**
     * Every filter comes from the map; a null key or value throws before sending.
     */
    @GET("account/standardWord/query/")
    Object queryStandardWords(
            @QueryMap Map<String, String> params,
            Continuation<? super HttpResponse<StandardListBean>> continuation
    );

    /**
     * The Java name is platform, but the form key is plat.
     */
    @POST("account/standardWord/create/")
    @FormUrlEncoded
    Object createStandardWord(
            @Field("name") String name,
            @Field("plat") String platform,
            @Field("supplier") String supplier,
            Continuation<? super HttpResponse<Object>> continuation
    );

    /**
     * All login fields come from the map; an empty map sends a form with no fields.
     */
    @POST("user/common/login/")
    @FormUrlEncoded
    Object loginCommon(@FieldMap Map<String, String> params, Continuation<? super HttpResponse<UserEntity>> continuation);

    /**
     * Sends the same thirdKey, thirdType and courseId as loginThirdParty, plus phone.
     */
    @POST("user/thrid/bindPhone/")
    @FormUrlEncoded
    Object bindThirdPhone(
            @Field("thirdKey") String thirdKey,
            @Field("thirdType") String thirdType,
            @Field("courseId") int courseId,
            @Field("phone") String phone,
            Continuation<? super HttpResponse<UserEntity>> continuation
    );

}
