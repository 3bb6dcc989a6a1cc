package app.net;

import android.app.Application;
import android.content.Context;

import java.io.IOException;

import app.utils.NetworkUtils2;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheInterceptor2 implements Interceptor {
    public final Context context;
    public final int maxAgeSeconds;
    public final int maxStaleSeconds;
    // 构造函数
    public CacheInterceptor2(Application context) {
        super();
        this.context = context;
        // Responses fetched while online are marked fresh for 60 seconds.
        this.maxAgeSeconds = 1 * 60;
        // 1 * 60 * 60 * 24 * 7 = 604800
        // exemple 604800 代表离线 7天 可以用 缓存
        this.maxStaleSeconds = 1 * 60 * 60 * 24 * 7;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Context appContext = this.context;
        if (!NetworkUtils2.isNetworkAvailable(appContext)) {
            Request.Builder requestBuilder = request.newBuilder();
            // FORCE_CACHE makes OkHttp answer from its cache only; with no cached entry it returns
            // a 504 response instead of using the network.
            Request cachedRequest = requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build();
            request = cachedRequest;
        }

        Response response = chain.proceed(request);
        if (NetworkUtils2.isNetworkAvailable(appContext)) {
            int maxAge = this.maxAgeSeconds;
            // This fallback repeats the constructor default, so the header value built here is
            // "public, max-age=60".
            if (maxAge <= 0) {
                maxAge = 1 * 60;
            }

            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append("public, max-age=");
            valueBuilder.append(maxAge);
            String cacheValue = valueBuilder.toString();
            Response.Builder responseBuilder = new Response.Builder(response);
            Response.Builder withoutPragma = responseBuilder.removeHeader("Pragma");
            Response.Builder withCache = withoutPragma.header("Cache-Control", cacheValue);
            response = withCache.build();
        } else {
            int maxStale = this.maxStaleSeconds;
            // With the default this yields "public, only-if-cached, max-stale=604800", so cached
            // entries stay usable up to seven days past expiry.
            if (maxStale <= 0) {
                maxStale = 1 * 60 * 60 * 24 * 7;
            }

            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append("public, only-if-cached, max-stale=");
            valueBuilder.append(maxStale);
            String cacheValue = valueBuilder.toString();
            Response.Builder responseBuilder = new Response.Builder(response);
            Response.Builder withoutPragma = responseBuilder.removeHeader("Pragma");
            Response.Builder withCache = withoutPragma.header("Cache-Control", cacheValue);
            response = withCache.build();
        }

        return response;
    }
}
