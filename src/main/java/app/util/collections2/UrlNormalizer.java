/*
 * Normalizes a URL. The host is converted to its ASCII form and the path is rebuilt through
 * java.net.URI, which percent-encodes characters the URI grammar forbids. The query and fragment
 * are re-encoded separately by appendEncoded. On success the normalized URL replaces the stored
 * one and is returned; on any failure the stored URL comes back unchanged.
 */
package app.util.collections2;

import vc.StringBuilders;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public final class UrlNormalizer {
    public StringBuilder query;
    public URL url;

    public UrlNormalizer(URL url) {
        this.url = url;
        // The query is copied into a builder only when present. A null query later means no '?' is
        // written.
        if (url.getQuery() != null) {
            this.query = StringBuilders.newBuilder().append(this.url.getQuery());
        }
    }

    public final URL normalize() {
        try {
            String protocol = this.url.getProtocol();
            String userInfo = this.url.getUserInfo();
            String host = this.url.getHost();
            Charset charset;
            try {
                charset = Charsets.DEFAULT;
                // The host is percent-decoded before IDN conversion, e.g. "bücher.example" becomes
                // "xn--bcher-kva.example". A malformed escape makes URLDecoder throw
                // IllegalArgumentException, which the outer catch covers.
                host = URLDecoder.decode(host, charset.name());
            } catch (UnsupportedEncodingException e2) {
                throw new RuntimeException(e2);
            }
            // IDN.toASCII throws IllegalArgumentException for an invalid label, and that exception
            // falls through to the outer catch.
            String ascii = IDN.toASCII(host);
            int port = this.url.getPort();
            String path = this.url.getPath();
            try {
                // The path is decoded so that the URI constructor re-encodes it uniformly. For
                // example, "/a%20b" decodes to "/a b" and comes back as "/a%20b".
                path = URLDecoder.decode(path, charset.name());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // A port of -1, which URL returns when no port is given, leaves the port undefined in
            // the URI. Query and fragment are passed as null here and appended by hand below.
            String normalized = new URI(protocol, userInfo, ascii, port, path, null, null).toASCIIString();
            if (this.query != null || this.url.getRef() != null) {
                StringBuilder builder = StringBuilders.newBuilder();
                builder.append(normalized);
                if (this.query != null) {
                    builder.append('?');
                    // The query is not decoded first. Existing escapes such as "%2F" pass through
                    // unchanged, because '%' is ASCII.
                    appendEncoded(StringBuilders.finish(this.query), builder, true);
                }
                if (this.url.getRef() != null) {
                    builder.append('#');
                    appendEncoded(this.url.getRef(), builder, false);
                }
                normalized = StringBuilders.finish(builder);
            }
            // Storing the result means a second call normalizes the already normalized URL.
            this.url = new URL(normalized);
            return this.url;
        } catch (MalformedURLException | URISyntaxException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Any failure returns the URL held before this call, or the one saved by an earlier
            // successful call.
            return this.url;
        }
    }

    /**
     * Copies the string to sb one code point at a time. A space becomes '+' when spaceAsPlus is
     * true, as for the query, and "%20" otherwise, as for the fragment. Every other ASCII
     * character, including reserved ones, is copied as is. For example, "a b#c" with spaceAsPlus
     * gives "a+b#c".
     */
    public static void appendEncoded(String str, StringBuilder sb, boolean spaceAsPlus) throws UnsupportedEncodingException {
        for (int i = 0; i < str.length(); i++) {
            int codePointAt = str.codePointAt(i);
            // a supplementary code point spans two chars; skip its low surrogate
            i += Character.charCount(codePointAt) - 1;
            if (codePointAt == 32) {
                Object obj = "%20";
                if (spaceAsPlus) {
                    obj = '+';
                }
                sb.append(obj);
            } else if (codePointAt > 127) {
                // Each non-ASCII code point is encoded on its own with URLEncoder, using
                // Charsets.DEFAULT.
                sb.append(URLEncoder.encode(new String(Character.toChars(codePointAt)), Charsets.DEFAULT.name()));
            } else {
                sb.append((char) codePointAt);
            }
        }
    }
}
