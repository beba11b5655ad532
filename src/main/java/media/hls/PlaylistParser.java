package media.hls;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an HLS media playlist and adds its segment URLs to a session.
 *
 * <p>Line-by-line parser. HLS playlist grammar is small enough that
 * a regex-then-fall-through scan reads cleaner than a state machine.
 */
public final class PlaylistParser {

    public static String lastPlaylist;

    /**
     * Walk an HLS playlist, adding its segment URLs to {@code session}. Live playlists are
     * skipped, and parsing stops at the first key entry whose method is not NONE.
     */
    public static void parsePlaylist(String urlx, HlsSession session) {
        String iv = "";
        String ts = "";
        String ori = originOf(urlx);
        String tmp_prefix = urlx.substring(0, urlx.lastIndexOf('/') + 1);

        try {
            Request.Builder newRequest = new Request.Builder().url(urlx);

            String previousURL = "";
            String userAgent = "";
            String cookie = null;
            String cookieOrigin = null;

            if (!TextUtils.isEmpty(previousURL))
                newRequest = newRequest.header("Referer", previousURL);

            if (!TextUtils.isEmpty(userAgent))
                newRequest = newRequest.header("User-Agent", userAgent);

            if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(cookieOrigin)
                    && !TextUtils.isEmpty("(https://www4.javhdporn.net/.*)|(https://netflav.com/.*)")) {
                throw new NullPointerException();
            }

            Request request = newRequest.build();
            Response response;
            // API 29 and above use the client built on TlsSocketFactory; older versions use the
            // default client.
            if (Build.VERSION.SDK_INT >= 29) {
                response = HttpClients.getTlsClient().newCall(request).execute();
            } else {
                response = HttpClients.getDefaultClient().newCall(request).execute();
            }

            if (response.isSuccessful()) {
                String playlist = response.body().string();
                boolean hasKeyFrames = playlist.contains("#EXTINF:");
                boolean hasEndlist = playlist.contains("#EXT-X-ENDLIST");

                BufferedReader br = new BufferedReader(new StringReader(playlist));

                String line = br.readLine();

                // The first line must be #EXTM3U, case ignored; otherwise nothing is added to the
                // session.
                if (!TextUtils.isEmpty(line) && line.equalsIgnoreCase("#EXTM3U")) {
                    // Segments without an end tag mean a live playlist, which is not handled
                    if (hasKeyFrames && !hasEndlist) {
                        return;
                    }

                    while (true) {
                        line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.startsWith("#EXT-X-MAP:URI=")) {
                            // Drops the 16 characters of "#EXT-X-MAP:URI=" plus opening quote, and
                            // the closing quote. The init path then precedes every later segment.
                            ts = line.substring(16, line.length() - 1);
                        } else if (line.startsWith("#EXTINF")) {
                            // Reads the URI line that follows #EXTINF, so the loop never sees it.
                            // If the stream ends here, the null URL fails in addSegment and the
                            // outer catch ends parsing.
                            addSegment(ts, br.readLine(), ori, tmp_prefix, session);
                        } else if (line.startsWith("#EXT-X-KEY")) {
                            // Group 3 is the optional IV part, including its leading comma.
                            Pattern r = Pattern.compile("#EXT-X-KEY:METHOD=(.*?),\\s*URI=\"(.*?)\"(,\\s*IV=.*)?");
                            Matcher m = r.matcher(line);
                            if (m.find()) {
                                String method = m.group(1);
                                if (method != null && method.equals("NONE")) {
                                    continue;
                                }
                                if (method != null && method.equals("AES-128")) {
                                    line = m.group(2);
                                    if (line != null && line.length() > 0) {
                                        String string = resolveUrl(line, ori, tmp_prefix);
                                        fetchKey(string);
                                    }
                                    line = m.group(3);
                                    if (line != null && line.length() > 0) {
                                        // Skips past "IV=", e.g. ",IV=0x1F" gives "0x1F".
                                        int ivIndex = line.indexOf("IV=") + 3;
                                        iv = line.substring(ivIndex);
                                    }
                                }
                                // Any key method other than NONE ends the parsing
                                return;
                            }
                        } else if (line.equals("#EXT-X-DISCONTINUITY")) {
                            // Changes the parity, so following segments go to the other list.
                            session.discontinuities++;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failed fetches and malformed playlists are ignored
        }
    }

    /**
     * Appends a segment URL, preceded by its init segment if any, to the list for the current
     * discontinuity parity, and records the URL prefix that relative segment URLs need.
     *
     * @param path stores optionally preceding init path if any
     * @param url  stores path of current video fragment
     */
    public static void addSegment(
            String path,
            String url,
            String ori,
            String tmp_prefix,
            HlsSession session) {

        // Parity picks the list: 0, 2, 4 discontinuities go to evenUrls, and odd counts go to
        // oddUrls.
        boolean evenStack = session.discontinuities % 2 == 0;

        if (!TextUtils.isEmpty(path)) {
            if (evenStack) {
                session.evenUrls.put(path);
            } else {
                session.oddUrls.put(path);
            }
        }

        if (evenStack) {
            session.evenUrls.put(url);
        } else {
            session.oddUrls.put(url);
        }

        // Absolute URLs need no prefix. Only the first relative segment sets the prefix; later
        // ones leave it as it is.
        if (url.startsWith("http")) {
        } else if (url.startsWith("/")) {
            if (TextUtils.isEmpty(session.meta.optString("prefix"))) {
                try {
                    session.meta.put("prefix", ori);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (TextUtils.isEmpty(session.meta.optString("prefix"))) {
                try {
                    session.meta.put("prefix", tmp_prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the video height from the NAME attribute, or from RESOLUTION when NAME gives less
     * than 120. Returns 1080 when no height is found.
     */
    public static int pickHeight(String playlistBody) {
        int tmp;
        int tmpRes = 0;

        try {
            // Takes only the leading digits of NAME, e.g. NAME="720p" gives 720. NAME="audio" does
            // not match and leaves 0.
            Pattern r1 = Pattern.compile("NAME=\"(\\d+)");
            Matcher m = r1.matcher(playlistBody);
            if (m.find()) {
                String res = m.group(1);
                try {
                    tmp = Integer.parseInt(res);
                } catch (Exception e) {
                    e.printStackTrace();
                    tmp = 0;
                }
                tmpRes = tmp;
            }

            // Values below 120 count as no usable height.
            if (tmpRes < 120) {
                Pattern r2 = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
                Matcher m2 = r2.matcher(playlistBody);
                if (m2.find()) {
                    String res = m2.group(2);
                    if (!TextUtils.isEmpty(res)) {
                        if (res.contains("4k")) {
                            tmp = 2160;
                        } else {
                            if (res.toLowerCase().endsWith("p")) {
                                res = res.substring(0, res.length() - 1);
                            }

                            try {
                                tmp = Integer.parseInt(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tmp = 240; // if we failed to detect then we add 240p as a detectable quality
                            }
                        }
                        tmpRes = tmp;
                    } else {
                        tmpRes = 240;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 means no height was found, and 1080 is returned.
        if (tmpRes == 0) {
            tmpRes = 1080;
        }
        return tmpRes;
    }

    /**
     * Resolves an absolute, root-relative or relative URL against the playlist's origin or
     * directory. Same three-way dispatch as the segment URLs.
     */
    public static String resolveUrl(String url, String ori, String tmp_prefix) {
        // Any string starting with "http" counts as absolute.
        if (url.startsWith("http")) {
        } else if (url.startsWith("/")) {
            url = ori + url;
        } else {
            url = tmp_prefix + url;
        }
        return url;
    }

    /**
     * Downloads the AES-128 key and hex-encodes its bytes; the result is not kept.
     *
     * @param url is location to fetch key from
     */
    public static void fetchKey(String url) {
        try {
            OkHttpClient client = HttpClients.getDefaultClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                ResponseBody body = response.body();

                byte[] bytes = body.bytes();

                char[] my_key = new char[2];

                for (byte aByte : bytes) {
                    // Each byte becomes two lowercase hex digits, e.g. 0xA3 gives "a3". The & 0xF
                    // masks drop the sign extension of negative bytes.
                    my_key[0] = Character.forDigit((aByte >> 4) & 0xF, 16);
                    my_key[1] = Character.forDigit((aByte & 0xF), 16);
                    String mmm = new String(my_key);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts the origin (scheme + subdomain + domain) of the url.
     *
     * @param url is the {@link String} which contains the url.
     * @return the origin of the url, or the url cut at its first path slash when no host can be
     * read from it.
     */
    public static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String scheme = url.startsWith("https://") ? "https://" : "http://";

        int slash = url.indexOf('/', 8);
        if (slash != -1) {
            url = url.substring(0, slash);
        }

        String domain = null;

        try {
            domain = new URI(url).getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (domain == null || domain.isEmpty()) {
            return url;
        }

        return scheme + domain;
    }
}
