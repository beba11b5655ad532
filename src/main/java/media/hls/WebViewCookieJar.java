/*
 * Lets OkHttp read and write cookies through the WebView CookieManager singleton, so both stacks
 * share one cookie store. Any failure is printed and treated as having no cookies.
 */
package media.hls;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp {@link CookieJar} backed by Android's WebView {@link CookieManager} (shared cookie
 * store across both stacks), so cookies set in a WebView are visible to OkHttp.
 */
public final class WebViewCookieJar implements CookieJar {

    public final CookieManager cookieManager;

    public WebViewCookieJar() {
        cookieManager = CookieManager.getInstance();
    }

    @NonNull
    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        try {
            String cookieString = cookieManager.getCookie(url.toString());
            if (cookieString == null || cookieString.isEmpty()) {
                return Collections.emptyList();
            }

            // getCookie returns all matching cookies as one "a=1; b=2" string. Each piece is
            // parsed against the request URL, and pieces that fail to parse are dropped.
            String[] cookieStrings = cookieString.split(";");
            List<Cookie> cookies = new ArrayList<>();
            for (String s : cookieStrings) {
                Cookie c = Cookie.parse(url, s);
                if (c != null) {
                    cookies.add(c);
                }
            }

            return cookies;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        try {
            String urlString = url.toString();
            // Each cookie is written in its Set-Cookie form under the response URL. An exception
            // stops the loop, so the cookies after it in the list are not saved.
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(urlString, cookie.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
