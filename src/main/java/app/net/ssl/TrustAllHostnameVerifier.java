/*
 * Checks host names by passing every verify overload unchanged to one shared
 * BrowserCompatHostnameVerifier, so host matching follows that verifier's rules, including its
 * wildcard handling.
 */
package app.net.ssl;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public final class TrustAllHostnameVerifier implements X509HostnameVerifier {

    /**
     * Static, so one verifier serves every instance.
     */
    private static final X509HostnameVerifier DEFAULT_VERIFIER = new BrowserCompatHostnameVerifier();

    @Override
    public final void verify(String host, X509Certificate certificate) throws SSLException {
        DEFAULT_VERIFIER.verify(host, certificate);
    }

    @Override
    public final void verify(String host, SSLSocket socket) throws IOException {
        DEFAULT_VERIFIER.verify(host, socket);
    }

    @Override
    public final void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        DEFAULT_VERIFIER.verify(host, cns, subjectAlts);
    }

    /**
     * The void overloads report a mismatch by throwing; this one reports it by returning false.
     */
    @Override
    public final boolean verify(String host, SSLSession session) {
        return DEFAULT_VERIFIER.verify(host, session);
    }
}
