/*
 * Supplies TLS trust managers: some built from caller-supplied PEM certificate streams, and a
 * fixed X509TrustManager that defers server checks to the platform's default store. SslConfig
 * carries the socket factory and trust manager that ApiClient builds once and passes to OkHttp.
 */
package network;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class SslUtils {
    // Accepts every client chain; server chains are checked against the platform's default trust store.
    public static final X509TrustManager serverCheckingTrustManager = new X509TrustManager() {
        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Intrinsics.checkNotNullParameter(authType, "authType");
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Intrinsics.checkNotNullParameter(authType, "authType");
            // The default manager is looked up afresh on every check, and any lookup failure
            // surfaces as CertificateException, the type this method declares.
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            // Advertises no accepted issuers.
            return new X509Certificate[0];
        }
    };

    /**
     * Initialising with a null KeyStore loads the platform's default certificates. The first
     * X509TrustManager found is returned, and lookup errors are wrapped so callers see only
     * CertificateException.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    public static TrustManager[] createTrustManagers(InputStream... pemCertificatesStream) {
        // An empty argument list returns null at once, which ApiClient takes as the signal to use
        // the platform store.
        boolean isEmpty = pemCertificatesStream.length == 0;
        if (!isEmpty) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty store, so only the supplied certificates end
                // up trusted by the resulting managers.
                keyStore.load(null);
                for (int i = 0; i < pemCertificatesStream.length; i++) {
                    InputStream inputStream = pemCertificatesStream[i];
                    // Each certificate is stored under its index as alias, so the third stream
                    // becomes "2" and aliases never collide.
                    String alias = String.valueOf(i);
                    Certificate certificate = certificateFactory.generateCertificate(inputStream);
                    keyStore.setCertificateEntry(alias, certificate);
                    try {
                        // Each stream is closed right after it is parsed; a close error is printed
                        // and does not stop the loop.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                e.printStackTrace();
                for (InputStream stream : pemCertificatesStream) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    public static final class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
