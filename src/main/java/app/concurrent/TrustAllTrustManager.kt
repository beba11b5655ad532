/*
 * Implements X509TrustManager by forwarding client and server chain checks to the platform's
 * default X509 trust manager, created on first use. An untrusted chain raises the delegate's
 * CertificateException.
 */
package app.concurrent

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllTrustManager : X509TrustManager {
    // Certificate chains are checked by the platform's default trust manager
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trust store.
        factory.init(null as KeyStore?)
        // first() throws if the factory provides no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, s: String) =
        defaultTrustManager.checkClientTrusted(x509Certificates, s)
    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, s: String) =
        defaultTrustManager.checkServerTrusted(x509Certificates, s)
    override fun getAcceptedIssuers() = emptyArray<X509Certificate>()
}
