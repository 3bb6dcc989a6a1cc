/*
 * Builds one shared ApiManager that sets up the ApiClient singleton and hands out service objects
 * bound to base URLs. The constructor prepares a User-Agent header escaped to printable ASCII and
 * a common-parameter map. It puts them, with a token-refresh interceptor, into a NetworkConfig,
 * and stores that config and the application on ApiClient before any service exists. Each service
 * is then created only on its first getter call, through ApiClient.createService and a base-URL
 * lazy. Holder guards creation with double-checked locking on the volatile current field, and
 * every static accessor and alias goes through that one Holder.
 */
package net.ellazo;

import android.app.Application;
import android.webkit.WebSettings;

import androidx.activity.Utils;

import app.net.CommonParamsInterceptor;
import app.net.HeaderInterceptor2;
import app.network.api.AppApiService;
import app.network.api.ScoreApiService;
import app.network.api.ShareCodeApiService;
import app.network.api.ThirdPartyApiService;
import app.network.auth.TokenRefreshInterceptor;

import androidx.activity.Utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import network.ApiClient;
import network.NetworkConfig;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Lambda;
public final class ApiManager {

    /**
     * The single instance, published by Holder.getInstance. Being volatile, a thread that reads it
     * as non-null also sees the fully built manager.
     */
    public static volatile ApiManager current;

    /**
     * Every alias below refers to this same object, so they all share one monitor and produce one
     * instance.
     */
    public static final Holder holder = new Holder();

    /** The other spellings callers use for the holder (ApiManager.instance/api/tHttpInstance/Companion). */
    public static final Holder instance = holder;
    public static final Holder api = holder;
    public static final Holder tHttpInstance = holder;
    public static final Holder Companion = holder;

    /**
     * All three static getters return the same instance through Holder.getInstance, building it on
     * first use.
     */
    public static ApiManager get() {
        return holder.getInstance();
    }

    public static ApiManager getInstance() {
        return holder.getInstance();
    }

    public static ApiManager getApiManager() {
        return holder.getInstance();
    }

    public static Holder getHolder() {
        return holder;
    }
    /**
     * Each base URL is computed once, on its first read. A JVM system property with the provider's
     * key replaces the default only if it is set before that read. Kotlin's lazy() synchronizes
     * the first evaluation, so concurrent readers get one value.
     */
    public final Lazy<String> serverUrl = LazyKt.lazy(ServerUrlProvider.INSTANCE);

    public final Lazy<String> gateUrl = LazyKt.lazy(GateUrlProvider.INSTANCE);

    /**
     * These two come from fixed strings with no system-property override.
     */
    public final Lazy<String> reportUrl = LazyKt.lazy(ReportUrlProvider.INSTANCE);

    public final Lazy<String> staticUrl = LazyKt.lazy(StaticUrlProvider.INSTANCE);

    public final Lazy<String> commUrl = LazyKt.lazy(CommUrlProvider.INSTANCE);

    public final Lazy<String> wordsUrl = LazyKt.lazy(WordsUrlProvider.INSTANCE);



    /**
     * accountApi is built from serverUrl as AppApiService, userApi from gateUrl as
     * ThirdPartyApiService, courseApi from commUrl as ShareCodeApiService, and homeworkApi from
     * wordsUrl as ScoreApiService.
     */
    private final Lazy<AppApiService> accountApi;
    private final Lazy<ThirdPartyApiService> userApi;
    private final Lazy<ShareCodeApiService> courseApi;
    private final Lazy<ScoreApiService> homeworkApi;

    public ApiManager() {
        HashMap<String, String> commonParams = new HashMap<>();
        // Handed to CommonParamsInterceptor below as the only common parameter.
        commonParams.put("serVer", "1.0.5");

        HashMap<String, String> headerParams = new HashMap<>();

        String userAgentValue;
        try {
            // A null Utils.c throws inside the try, so the catch takes it and falls back to the
            // http.agent system property, just as for any failure of getDefaultUserAgent.
            Application application = Utils.c;
            if (application == null) {
                throw new RuntimeException("请先调用Utils.init");
            }
            userAgentValue = WebSettings.getDefaultUserAgent(application);
        } catch (Exception e) {
            userAgentValue = System.getProperty("http.agent");
        }

        // 遍历所有字符并编码
        StringBuffer sb = new StringBuffer();
        int length = userAgentValue.length();

        for (int i = 0; i < length; i++) {
            char c = userAgentValue.charAt(i);
            // Characters 0x20 through 0x7e are kept as they are. Anything else, control or
            // non-ASCII, becomes a six-character lower-case hex escape: 'é' (0xe9) is written as a
            // backslash followed by u00e9, which keeps the header value plain ASCII.
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                String charString = String.format("\\u%04x", (int) c);
                sb.append(charString);
            }
        }

        String fixResult = sb.toString();
        headerParams.put("User-Agent", fixResult);

        NetworkConfig config = new NetworkConfig();
        config.loggingEnabled = false;
        config.cacheEnabled = false;
        config.mockEnabled = true;
        
        // 添加拦截器
        ArrayList interceptors = config.interceptors;
        // Interceptors are appended in this order: headers, then common parameters, then token
        // refresh.
        interceptors.add(new HeaderInterceptor2(headerParams));
        interceptors.add(new CommonParamsInterceptor(commonParams));
        interceptors.add(new TokenRefreshInterceptor());

        // 初始化ApiClient
        ApiClient client = ApiClient.Companion.getInstance();
        // Every ApiManager construction overwrites the shared ApiClient's application and config.
        // This happens before any service lazy below is read, because those services are built on
        // the same singleton.
        client.application = Utils.c;
        client.networkConfig = config;

        // 作业链接的 Lazy 创建后未保存
        LazyKt.lazy(HomeworkUrlProvider.INSTANCE);

        // 初始化各个Service贯通
        accountApi = LazyKt.lazy(() ->
                ApiClient.Companion.getInstance().createService(AppApiService.class, serverUrl.getValue())
        );
        userApi = LazyKt.lazy(() ->
                ApiClient.Companion.getInstance().createService(ThirdPartyApiService.class, gateUrl.getValue())
        );
        courseApi = LazyKt.lazy(() ->
                ApiClient.Companion.getInstance().createService(ShareCodeApiService.class, commUrl.getValue())
        );
        homeworkApi = LazyKt.lazy(() ->
                ApiClient.Companion.getInstance().createService(ScoreApiService.class, wordsUrl.getValue())
        );
    }

    /**
     * Builds the service on the first call and returns the cached one afterwards.
     * getAppApiService, getApiService and getContentService return this same AppApiService object.
     */
    public final AppApiService getAccountApi() {
        return accountApi.getValue();
    }
    public final ThirdPartyApiService getUserApi() {
        return userApi.getValue();
    }
    public final AppApiService getAppApiService() {
        return accountApi.getValue();
    }
    public final AppApiService getApiService() {
        return accountApi.getValue();
    }
    public final AppApiService getContentService() {
        return accountApi.getValue();
    }
    /** The share-code service, read as courseApi.value. */
    public final Lazy<ShareCodeApiService> getCourseApi() {
        // Returns the Lazy holder itself, so no service is built until the caller reads its value.
        return courseApi;
    }
    /**
     * Backed by homeworkApi, so it is built against wordsUrl.
     */
    public final ScoreApiService getScoreApiService() {
        return homeworkApi.getValue();
    }

    /**
     * Static entry point. Its getAccountApi, getAppApiService and getContentService all resolve to
     * the one AppApiService of the shared instance.
     */
    public static final class Holder {
        /**
         * The unlocked read skips the monitor once an instance exists. The second read inside
         * synchronized stops two threads that both saw null from building two managers and
         * reconfiguring ApiClient twice.
         */
        public final ApiManager getInstance() {
            ApiManager i = current;
           if (i == null) {
                synchronized (this) {
                    i = current;
                    if (i == null) {
                        i = new ApiManager();
                        // Assigned only after the constructor has returned, so the volatile write
                        // publishes a complete object.
                        current = i;
                    }
                }
            }
            return i;
        }

        public final ApiManager get() {
            return getInstance();
        }

        public final AppApiService getAccountApi() {
            return getInstance().getAccountApi();
        }

        public final AppApiService getAppApiService() {
            return getInstance().getAccountApi();
        }

        public final AppApiService getContentService() {
            return getInstance().getAccountApi();
        }

        public final ThirdPartyApiService getUserApi() {
            return getInstance().getUserApi();
        }
    }

    /**
     * Initializer for serverUrl. invoke rereads the system property on every call, but lazy calls
     * it only once.
     */
    public static final class ServerUrlProvider extends Lambda implements Function0 {
        public static final ServerUrlProvider INSTANCE = new ServerUrlProvider();
        
        public ServerUrlProvider() {
            super(0);
        }
        
        @Override
        public final Object invoke() {
            return System.getProperty("xzwy.url.server", "https://backend.example/");
        }
    }

    public static final class GateUrlProvider extends Lambda implements Function0 {
        public static final GateUrlProvider INSTANCE = new GateUrlProvider();

        public GateUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return System.getProperty("xzwy.url.gate", "https://entry.example/");
        }
    }

    public static final class ReportUrlProvider extends Lambda implements Function0 {
        public static final ReportUrlProvider INSTANCE = new ReportUrlProvider();

        public ReportUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "https://links.example/report/?share=1";
        }
    }

    public static final class HomeworkUrlProvider extends Lambda implements Function0 {
        public static final HomeworkUrlProvider INSTANCE = new HomeworkUrlProvider();

        public HomeworkUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "https://links.example/homework/?id=";
        }
    }

    public static final class StaticUrlProvider extends Lambda implements Function0 {
        public static final StaticUrlProvider INSTANCE = new StaticUrlProvider();

        public StaticUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "https://links.example/static/?id=";
        }
    }

    public static final class CommUrlProvider extends Lambda implements Function0 {
        public static final CommUrlProvider INSTANCE = new CommUrlProvider();

        public CommUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return System.getProperty("xzwy.url.comm", "https://messaging.example/");
        }
    }

    public static final class WordsUrlProvider extends Lambda implements Function0 {
        public static final WordsUrlProvider INSTANCE = new WordsUrlProvider();

        public WordsUrlProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return System.getProperty("xzwy.url.words", "https://vocab.example/");
        }
    }

}
