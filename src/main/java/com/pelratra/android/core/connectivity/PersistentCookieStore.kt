/*
 * Keeps cookies in a name-keyed in-memory map seeded with brand and app-version cookies, and backs
 * the visitor and visit cookies with a private SharedPreferences file. For brand domains only,
 * getCookiesForRequest does three things: it reloads visitor and visit from preferences when
 * either is missing, returns the map either as stored or re-scoped to the configured app domain,
 * and falls back to the WebView cookie jar when neither cookie is held. Public methods are
 * synchronized, so the map changes only under the instance lock.
 */
package com.pelratra.android.core.connectivity

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import com.pelratra.android.core.config.AppConfig
import java.net.HttpCookie
import okhttp3.Cookie

class PersistentCookieStore(
    val context: Context,
    val applicationSettings: AppConfig,
) : CookieProvider {

    private val appVersion = applicationSettings.versionCode.toString()

    /**
     * Built on first access; because it is keyed by cookie name, a later cookie with the same name
     * replaces the earlier one.
     */
    private val cookieStore: HashMap<String, Cookie> by lazy {
        hashMapOf(
            BRAND_COOKIE_NAME to createScopedCookie(BRAND_COOKIE_NAME, brand),
            APP_VERSION_COOKIE_NAME to createScopedCookie(APP_VERSION_COOKIE_NAME, appVersion)
        )
    }

    private val cookiesToPersist = listOf(VISITOR_COOKIE_NAME, VISIT_COOKIE_NAME)

    @Synchronized
    override fun getCookiesForRequest(requestDomain: String): List<Cookie> {
        // A set, so a cookie added by more than one branch below appears only once in the result.
        val cookies = hashSetOf<Cookie>()
        // Non-brand domains get an empty list and never trigger the preference read.
        if (!isHCBrand(requestDomain)) {
            return ArrayList()
        }
        if (cookiesNotInMemory()) {
            getStoredValues()
        }

        if (domainMatches(requestDomain)) {
            cookies.addAll(cookieStore.values)
        } else {
            val scopedCookies: List<Cookie> = cookieStore.values.map { cookie -> createScopedCookie(cookie.name, cookie.value, cookie.expiresAt) }
            cookies.addAll(scopedCookies)
        }
        // Reached only when the map holds neither visitor nor visit even after the preference
        // reload; cookies found in the jar are returned but not stored in the map.
        if (cookiesNotPresent()) {
            cookies.addAll(getHCCookiesFromPreviousVersion())
        }
        return ArrayList(cookies)
    }

    /**
     * Save the cookies related to Persistence (Visitor and Visit) to shared preferences (across sessions)
     */
    @Synchronized
    fun saveCookies(cookies: List<Cookie>) {
        // Keeps only visitor and visit cookies set by a brand domain; all others are silently
        // dropped.
        val persistCookies =
            cookies.filter { cookiesToPersist.contains(it.name) && isHCBrand(it.domain) }
        persistCookies(persistCookies)
    }

    /**
     * Memory only; any name from a brand domain overwrites by name, including
     * the brand and version entries.
     */
    @Synchronized
    fun saveCookiesForAttribution(cookies: List<Cookie>) {
        val cookiesForAttribution = cookies.filter { isHCBrand(it.domain) }
        for (cookie in cookiesForAttribution) {
            cookieStore[cookie.name] = cookie
        }
    }

    override fun createScopedCookie(name: String, value: String): Cookie {
        // 9999-12-31T23:59:59.999Z, the latest date a cookie can expire at
        return createScopedCookie(name, value, 253402300799999L)
    }

    /*************************************************************************************
    Private methods
     */
    private fun cookiesNotInMemory(): Boolean {
        // True when either persisted cookie is missing, so one missing name triggers a reload of
        // both.
        val containsVisitor = cookieStore.values.any { it.name == VISITOR_COOKIE_NAME }
        val containsVisit = cookieStore.values.any { it.name == VISIT_COOKIE_NAME }
        return !containsVisitor || !containsVisit
    }

    private fun cookiesNotPresent(): Boolean {
        return cookieStore.values.none { cookiesToPersist.contains(it.name) }
    }

    private fun domainMatches(domain: String): Boolean {
        return cookieStore.values.all { it.domain.endsWith(domain) }
    }

    private fun getHCCookies(url: String): String? {
        val cookieManager = CookieManager.getInstance()
        return cookieManager.getCookie(url)
    }

    private fun getHCCookiesFromPreviousVersion(): Collection<Cookie> {
        val scopedCookies = mutableListOf<Cookie>()
        // Only names absent from the map are looked up, and the jar is queried once per such name.
        val cookiesToGet = cookiesToPersist.filter { cookieStore.values.none { c -> c.name == it } }
        for (cookieName in cookiesToGet) {
            val hcCookies = getHCCookies(applicationSettings.domainWithoutPort)
            val cookie =
                hcCookies?.let { parseCookies(it) }?.find { it.name == cookieName }
            if (cookie?.value != null) {
                scopedCookies.add(createScopedCookie(cookieName, cookie.value))
            }
        }

        return scopedCookies
    }

    private fun getPersistentCookie(cookieName: String): Cookie? {
        val cookieValue = getPersistentCookieValue(cookieName)
        return if (cookieValue != null) {
            // Preferences hold only the value, so a restored cookie gets the app domain and the
            // maximum expiry rather than its original ones.
            Cookie.Builder()
                .domain(applicationSettings.domainWithoutPort)
                .name(cookieName)
                .value(cookieValue)
                .expiresAt(253402300799999L)
                .build()
        } else {
            null
        }
    }

    private fun getPersistentCookieValue(cookieName: String): String? {
        return getSharedPreferences().getString(cookieName, null)
    }

    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun getStoredValues() {
        val visitor = getPersistentCookie(VISITOR_COOKIE_NAME)
        val visit = getPersistentCookie(VISIT_COOKIE_NAME)
        // Both are loaded together or not at all, so the map never holds just one cookie restored
        // from preferences.
        if (visit != null && visitor != null) {
            cookieStore[VISITOR_COOKIE_NAME] = visitor
            cookieStore[VISIT_COOKIE_NAME] = visit
        }
    }

    private fun isHCBrand(domain: String): Boolean {
        val brands = "(detectahotel|biyi|hotelscombined|roomguru)".toRegex()
        return brands.containsMatchIn(domain)
    }

    /**
     * Each semicolon-separated segment is parsed on its own and only its first cookie is kept;
     * segments that parse to nothing are dropped.
     */
    private fun parseCookies(cookiesString: String): List<HttpCookie> {
        return cookiesString.split(";")
            .map { s -> HttpCookie.parse(s) }
            .filter { it.isNotEmpty() }
            .map { it[0] }
    }

    private fun persistCookies(cookies: List<Cookie>) {
        val io = cookies.map { cookie -> createScopedCookie(cookie.name, cookie.value, cookie.expiresAt) }
        setCookies(io)
    }

    private fun setCookies(cookies: List<Cookie>) {
        val sharedPreferences = getSharedPreferences()
        val sharedPreferencesEditor = sharedPreferences.edit()
        for (cookie in cookies) {
            cookieStore[cookie.name] = cookie
            sharedPreferencesEditor.putString(cookie.name, cookie.value)
        }
        // apply writes preferences asynchronously, but the map is already updated, so reads
        // through this store see the new values at once.
        sharedPreferencesEditor.apply()
    }

    private fun createScopedCookie(name: String, value: String, expiration: Long): Cookie {
        return Cookie.Builder()
            .name(name)
            .value(value)
            .expiresAt(expiration)
            .domain(applicationSettings.domainWithoutPort)
            .build()
    }

    companion object {
        private const val brand = "KY"
        private const val name = "com.pelratra.android.core.communication.HotelsCombinedCookieStore"
        const val VISITOR_COOKIE_NAME = "visitor"
        const val VISIT_COOKIE_NAME = "visit"
        const val APP_VERSION_COOKIE_NAME = "hc_app_version"
        const val BRAND_COOKIE_NAME = "app"
    }
}
