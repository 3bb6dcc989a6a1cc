/*
 * Builds Retrofit service proxies, each over its own OkHttp client assembled from the shared
 * NetworkConfig and from a TLS setup computed once when the class loads. Provider hands out one
 * lazily created ApiClient. Set application and adjust networkConfig before calling createService,
 * because each call reads them only while it builds, so later changes reach only services created
 * afterwards. Responses are parsed with Gson, and a disk cache is attached only when caching is on
 * and an application is present.
 */
package network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Cache;
import android.app.Application;
import android.os.Environment;

import app.net.CacheInterceptor2;
import okhttp3.logging.HttpLoggingInterceptor;
import cookie.CookieStore;

import java.io.File;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public NetworkConfig networkConfig = new NetworkConfig();
    /**
     * Volatile so that the unlocked first read in Provider.getInstance sees a fully built client
     * published by another thread.
     */
    public static volatile ApiClient instance;

    public static final SslUtils.SslConfig sslConfig;
    /**
     * Null until a caller sets it; while null, createService skips the disk cache even when
     * cacheEnabled is true.
     */
    public Application application;
    public static final Provider defaultConfig;
    /** The Kotlin-companion spelling of defaultConfig (ApiClient.Companion.getInstance()). */
    public static final Provider Companion;

    static
    {
        defaultConfig = new Provider();
        Companion = defaultConfig;

        // No certificate streams are supplied, so createTrustManagers returns null and the
        // platform-store branch below is always taken.
        InputStream[] pemCertificatesStream = new InputStream[0];
        SslUtils.SslConfig newSslConfig = new SslUtils.SslConfig();
        try {
            TrustManager[] trustManagers = SslUtils.createTrustManagers((InputStream[]) Arrays.copyOf(pemCertificatesStream, pemCertificatesStream.length));
            X509TrustManager x509TrustManager = null;
            if (trustManagers != null) {
                int length = trustManagers.length;
                int i = 0;
                // Keeps the first X509TrustManager in the array; if there is none it stays null.
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    TrustManager trustManager = trustManagers[i];
                    if (trustManager instanceof X509TrustManager) {
                        x509TrustManager = (X509TrustManager) trustManager;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                // No bundled certificates: verify against the platform's default trust store.
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                defaultFactory.init((KeyStore) null);
                for (TrustManager trustManager : defaultFactory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        x509TrustManager = (X509TrustManager) trustManager;
                        break;
                    }
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            newSslConfig.socketFactory = sslContext.getSocketFactory();
            newSslConfig.trustManager = x509TrustManager;
        } catch (NoSuchAlgorithmException e) {
            // These checked failures are rethrown as AssertionError, so a broken TLS setup aborts
            // class initialisation and the first use of ApiClient fails.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        sslConfig = newSslConfig;
    }

    public final <T> T createService(Class<T> serviceClass, String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        NetworkConfig networkConfig = this.networkConfig;
        networkConfig.getClass();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // 15 second timeouts
        httpBuilder.connectTimeout(15000L, timeUnit);
        networkConfig.getClass();
        httpBuilder.readTimeout(15000L, timeUnit);
        networkConfig.getClass();
        httpBuilder.writeTimeout(15000L, timeUnit);
        SslUtils.SslConfig sslConfig = ApiClient.sslConfig;
        SSLSocketFactory socketFactory = sslConfig.socketFactory;
        // Fails fast if the static setup left the socket factory or the trust manager null.
        Intrinsics.checkNotNull(socketFactory);
        X509TrustManager trustManager = sslConfig.trustManager;
        Intrinsics.checkNotNull(trustManager);
        httpBuilder.sslSocketFactory(socketFactory, trustManager);
        httpBuilder.retryOnConnectionFailure(true);
        // Custom interceptors are added before the cache interceptor, so they run first on each
        // call.
        Iterator it = networkConfig.interceptors.iterator();
        while (it.hasNext()) {
            Interceptor httpInterceptor = (Interceptor) it.next();
            Intrinsics.checkNotNullParameter(httpInterceptor, "interceptor");
            httpBuilder.addInterceptor(httpInterceptor);
        }
        if (networkConfig.cacheEnabled) {
            Application application = this.application;
            if (application != null) {
                String state = Environment.getExternalStorageState();
                String absolutePath;
                // The internal cache dir is used only when external storage is both unmounted and
                // removable. Unmounted but non-removable storage still picks the external dir,
                // which must then be non-null or the check below throws.
                if (!Intrinsics.areEqual("mounted", state) && Environment.isExternalStorageRemovable()) {
                    absolutePath = application.getCacheDir().getPath();
                } else {
                    File externalCacheDir = application.getExternalCacheDir();
                    Intrinsics.checkNotNull(externalCacheDir);
                    absolutePath = externalCacheDir.getPath();
                }
                File file = new File(absolutePath, "http_cache");
                // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB cap for the http_cache directory.
                Cache cache = new Cache(file, 10L * 1024 * 1024);
                CacheInterceptor2 interceptor = new CacheInterceptor2(application);
                httpBuilder.cache(cache);
                // The same CacheInterceptor2 instance is registered at both application and
                // network level, so it sees each request before the cache lookup and each response
                // that comes back from the server.
                httpBuilder.addInterceptor(interceptor);
                httpBuilder.addNetworkInterceptor(interceptor);
            }
        }
        if (networkConfig.mockEnabled) {
            // The mock flag only installs CookieStore as the cookie jar; nothing else here changes
            // with it.
            httpBuilder.cookieJar(new CookieStore());
        }
        if (networkConfig.loggingEnabled) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and bodies; as a network
            // interceptor it logs only calls that reach the network, not cache hits.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        }
        return builder.client(httpBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build().create(serviceClass);
    }

    public static final class Provider {
        /**
         * Double-checked locking: the second read inside the lock keeps two threads that both saw
         * null from creating two clients. Companion and defaultConfig are the same Provider, so
         * both lock the same monitor.
         */
        public final ApiClient getInstance() {
            ApiClient apiClient = ApiClient.instance;
            if (apiClient == null) {
                synchronized (this) {
                    apiClient = ApiClient.instance;
                    if (apiClient == null) {
                        ApiClient newClient = new ApiClient();
                        apiClient = newClient;
                        ApiClient.instance = newClient;
                    }
                }
            }
            return apiClient;
        }
    }
}
