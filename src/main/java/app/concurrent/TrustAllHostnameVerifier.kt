/*
 * Implements Apache's X509HostnameVerifier by passing every overload to one
 * StrictHostnameVerifier, so host names are matched against the certificate's names under strict
 * rules.
 */
package app.concurrent

import java.security.cert.X509Certificate
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import org.apache.http.conn.ssl.StrictHostnameVerifier
import org.apache.http.conn.ssl.X509HostnameVerifier

class TrustAllHostnameVerifier : X509HostnameVerifier {
    // Host names are checked against the certificate by the strict verifier
    private val delegate = StrictHostnameVerifier()

    override fun verify(s: String, x509Certificate: X509Certificate) =
        delegate.verify(s, x509Certificate)
    override fun verify(s: String, sslSocket: SSLSocket) = delegate.verify(s, sslSocket)
    override fun verify(s: String, strings: Array<out String>, strings1: Array<out String>) =
        delegate.verify(s, strings, strings1)
    /**
     * The three overloads above report a mismatch by throwing, but this one returns a Boolean.
     */
    override fun verify(s: String, sslSession: SSLSession): Boolean {
        return delegate.verify(s, sslSession)
    }
}
