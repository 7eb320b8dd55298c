package com.pelratra.android.core.network.okhttp

import com.pelratra.android.core.connectivity.PersistentCookieStore
import com.pelratra.android.core.util.KayakLogger
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * OkHttp [CookieJar]. Cookies from the cookie store for the request domain are combined with the session cookies,
 * keeping only the first cookie for each name.
 *
 * @param cookieStore   The cookie store, which is used to retrieve cookies for the request domain.
 */
class HcCookieJar(private val cookieStore: PersistentCookieStore) : SessionCookieJar() {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Every response cookie goes to both the session jar and the persistent store.
        super.saveFromResponse(url, cookies)
        cookieStore.saveCookies(cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val sessionCookies = super.loadForRequest(url)
        val domain = url.host
        KayakLogger.debug("HCCookieJar", "retrieving cookies for request domain: %s", domain)
        // Stored cookies come first, so on a name clash the stored one wins: store a=1 plus
        // session a=2 sends only a=1. Names are compared without domain or path.
        return cookieStore.getCookiesForRequest(domain)
                .plus(sessionCookies)
                .distinctBy { it.name }
    }

}
