/*
 * Wraps one URLConnection opened from a URL string or URL, and turns off automatic redirects when
 * it is HTTP so that 3xx responses reach the caller. It exposes header lookup, the response code
 * and closing of the input stream.
 */
package app.net.ssl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpConnection implements Connection {

    public final URLConnection connection;

    public static final class ConnectionConfig {

    }

    public static final class ConfigHolder {
        public final ConnectionConfig config;

        public ConfigHolder() {
            this(null);
        }

        public ConfigHolder(ConnectionConfig builder) {
            this.config = builder;
        }
    }

    public HttpConnection(String url) throws IOException {
        this(url, null);
    }

    public HttpConnection(String url, ConnectionConfig config) throws IOException {
        this(new URL(url), config);
    }

    /**
     * Opening the connection does not contact the server yet; the first header or response-code
     * call sends the request.
     */
    public HttpConnection(URL url, ConnectionConfig config) throws IOException {
        connection = url.openConnection();

        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection)
                    .setInstanceFollowRedirects(false);
        }
    }

    public final String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    /**
     * Returns 0 instead of an HTTP status when the URL's scheme gives a non-HTTP connection, such
     * as a file URL.
     */
    public final int getResponseCode2() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        } else {
            return 0;
        }
    }

    /**
     * Getting the input stream may itself send the request. Any IOException from that or from
     * close is swallowed, so this call never fails.
     */
    public final void closeStream() {
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
            // ignored
        }
    }
}
