package app.network.api;

import com.welrora.xzwy.api.ScoreHttpResponse;
import com.welrora.xzwy.mvvm.model.ScoreTokenBean;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Replies use ScoreHttpResponse, not the HttpResponse envelope used by the other services.
 */
public interface ScoreApiService {

    /**
     * appId and appSecret go in the form body, not the URL.
     */
    @POST("app/v6/get_token/")
    @FormUrlEncoded
    Object getScoreToken(
            @Field("appId") String appId,
            @Field("appSecret") String appSecret,
            Continuation<? super ScoreHttpResponse<ScoreTokenBean>> continuation
    );

    /**
     * The Java name is oldToken, but the form key is token.
     */
    @POST("app/v6/update_token/")
    @FormUrlEncoded
    Object updateScoreToken(
            @Field("token") String oldToken,
            Continuation<? super ScoreHttpResponse<ScoreTokenBean>> continuation
    );

}
