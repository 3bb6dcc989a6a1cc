package app.network.api;

import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.model.WeChatQrCodeBean;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Decoded with the shared HttpResponse envelope.
 */
public interface ShareCodeApiService {

    /**
     * content is URL-encoded into the query string.
     */
    @GET("account/shareCode/get/")
    Object getShareCode(
            @Query("content") String content,
            Continuation<? super HttpResponse<WeChatQrCodeBean>> continuation
    );

}
