/*
 * Builds two OkHttp clients on first request and caches each in a static field, so later calls get
 * the same instance. Both use 30-second connect, read and call timeouts, retry on connection
 * failure and a cookie jar over the WebView cookie store. getTlsClient also installs
 * TlsSocketFactory with the platform trust manager when one can be found.
 */
package media.hls;

import app.net.ssl.TlsSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Two shared OkHttp clients, both using the WebView cookie jar.
 *
 * <p>Lazily initialized — first call wins, rest reuse.
 */
public final class HttpClients {

    /**
     * Each field stays null until its getter first runs; because the fields are public, setting
     * one back to null makes the next getter call build a new client.
     */
    public static OkHttpClient tlsClient = null;
    public static OkHttpClient defaultClient = null;

    /**
     * Client whose TLS connections go through {@link TlsSocketFactory}, checked against the
     * platform's trusted certificates.
     */
    public static OkHttpClient getTlsClient() {
        if (tlsClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.callTimeout(30, TimeUnit.SECONDS);
            builder.cookieJar(new WebViewCookieJar());
            builder.retryOnConnectionFailure(true);

            // When no X509 trust manager is found, no socket factory is set, and this client gets
            // the builder's default TLS setup, the same as the default client.
            X509TrustManager trustManager = systemTrustManager();
            if (trustManager != null) {
                SSLSocketFactory sslSocketFactory = new TlsSocketFactory(trustManager);

                // OkHttp takes the trust manager together with the factory, and uses it to check
                // the certificates it receives.
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }

            tlsClient = builder.build();
        }

        return tlsClient;
    }

    /**
     * Client with the default TLS setup.
     */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder();
            b.connectTimeout(30, TimeUnit.SECONDS);
            b.readTimeout(30, TimeUnit.SECONDS);
            b.callTimeout(30, TimeUnit.SECONDS);
            b.cookieJar(new WebViewCookieJar());
            b.retryOnConnectionFailure(true);
            defaultClient = b.build();
        }

        return defaultClient;
    }

    /** The platform's default X509 trust manager, or null when none is available. */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates,
            // and the first X509 manager it returns is the one used.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
