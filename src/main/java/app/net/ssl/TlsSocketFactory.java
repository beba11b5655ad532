/*
 * Makes TLS sockets from an SSLContext built around a trust manager the caller supplies, and
 * limits each new SSLSocket to the platform's non-SSL protocols. A static block works out that
 * protocol list once, when the class is initialised, and every createSocket overload shares it.
 * Each overload passes its arguments straight to the delegate factory, then calls
 * setEnabledProtocols on the result if it is an SSLSocket and the list exists. Sockets that are
 * not SSLSockets come back untouched.
 */
package app.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Set once by the static block. It is null when the default factory gives no socket, and then
     * new sockets keep the delegate's default protocols.
     */
    public static final String[] enabledProtocols;
    public final SSLSocketFactory delegate;

    /**
     * A null trustManager leaves the trust-manager array null, so SSLContext.init falls back to
     * the platform's default trust managers. If the context cannot be created or initialised, the
     * stack trace is printed and delegate stays null.
     */
    public TlsSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager[] trustManagers = null;
            if (trustManager != null) {
                trustManagers = new X509TrustManager[1];
                trustManagers[0] = trustManager;
            }
            sslContext.init(null, trustManagers, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        delegate = socketFactory;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return null;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // autoClose is passed on unchanged, so the caller decides whether closing the TLS socket
        // also closes the plain socket it wraps.
        Socket created = delegate.createSocket(socket, host, port, autoClose);
        if (created instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) created;
            String[] protocols = enabledProtocols;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return created;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket created = delegate.createSocket(host, port);
        if (created instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) created;
            String[] protocols = enabledProtocols;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return created;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket created = delegate.createSocket(host, port, localHost, localPort);
        if (created instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) created;
            String[] protocols = enabledProtocols;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return created;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        Socket created = delegate.createSocket(address, port);
        if (created instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) created;
            String[] protocols = enabledProtocols;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return created;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket created = delegate.createSocket(address, port, localAddress, localPort);
        if (created instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) created;
            String[] protocols = enabledProtocols;
            if (protocols != null) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
        return created;
    }

    // Platform-supported protocols without the SSL variants
    static {
        String[] protocols = null;
        try {
            // getDefault resolves to SSLSocketFactory.getDefault, the platform's default factory.
            // Its unconnected socket is created only to ask which protocols it supports.
            SSLSocketFactory defaultFactory = (SSLSocketFactory) getDefault();
            Socket socket = defaultFactory.createSocket();
            if (socket != null) {
                String[] supportedProtocols = ((SSLSocket) socket).getSupportedProtocols();
                LinkedList tlsProtocols = new LinkedList();
                int length = supportedProtocols.length;
                for (int i = 0; i < length; i++) {
                    String protocol = supportedProtocols[i];
                    // The name is upper-cased before matching, so matching ignores case. For
                    // example, SSLv3 and SSLv2Hello are dropped while TLSv1, TLSv1.1 and TLSv1.2
                    // stay, in their original order.
                    if (!protocol.toUpperCase().contains("SSL")) {
                        tlsProtocols.add(protocol);
                    }
                }
                protocols = (String[]) tlsProtocols.toArray(new String[tlsProtocols.size()]);
            }
        } catch (IOException e) {
            // Wrapping the IOException in a RuntimeException makes class initialisation fail, so
            // the class cannot be used after an IOException here.
            throw new RuntimeException(e);
        }
        enabledProtocols = protocols;
    }
}
