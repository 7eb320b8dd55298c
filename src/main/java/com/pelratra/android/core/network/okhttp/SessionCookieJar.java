/*
 * Routes OkHttp's cookie handling to the SessionCookieManager singleton: cookies are looked up by
 * the request host alone, and every response cookie is saved.
 */
package com.pelratra.android.core.network.okhttp;

import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.util.KayakLogger;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SessionCookieJar implements CookieJar {

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        final String host = url.host();
        KayakLogger.debug("R9CookieJar", "retrieving cookies for request domain: %s", host);
        return SessionCookieManager.getInstance().getCookiesForRequest(host);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The received list is copied into an array because the manager takes an array.
        SessionCookieManager.getInstance().saveCookies(cookies.toArray(new Cookie[0]));
    }
}
