/*
 * Backs the regular cookie list with SessionCookieManager. Refresh posts the manager's cookies to
 * db. Each save, delete or clear runs against the manager, posts any exception message to
 * saveStatusEvent and logs it, then refreshes, so the list always mirrors the manager's current
 * state.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.app.Application
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.setting.cookies.v2.CookieListViewModel
import com.pelratra.android.setting.cookies.v2.SaveEvent
import okhttp3.Cookie
import org.koin.core.component.inject

class RegularCookiesViewModel(application: Application) : CookieListViewModel<Cookie>(application) {

    private val applicationSettings: AppConfig by inject()

    /**
     * A null search text becomes empty, which every name contains, so all cookies pass.
     */
    override fun filter(cookie: Cookie, searchText: String?) =
        cookie.name.contains(searchText.orEmpty(), ignoreCase = true)

    override fun refresh() = db.postValue(SessionCookieManager.getInstance().getCookies())

    /**
     * Replaces any same-named cookie with one on the configured domain (port removed) holding the
     * event's value; .also refreshes after both success and failure.
     */
    override fun saveCookie(saveEvent: SaveEvent) = try {
        with(SessionCookieManager.getInstance()) {
            // The match is by name only, ignoring domain, and only the first such cookie is found.
            val existing = cookies.find { it.name == saveEvent.cookieName }

            Cookie.Builder()
                .domain(applicationSettings.getDomainWithoutPort())
                .name(saveEvent.cookieName)
                .value(saveEvent.cookieValue).apply {
                    existing?.run {
                        // Inside run, expiresAt is the existing cookie's expiry, so editing a
                        // persistent cookie's value keeps that expiry. A session cookie, or a cookie
                        // with no existing match, gets no expiry and is built as a session cookie.
                        if (persistent) expiresAt(expiresAt)

                        //remove the existing cookie before saving its replacement
                        removeCookie(saveEvent.cookieName)
                    }
                }.build().let { saveCookies(it) }
        }
    } catch (e: Exception) {
        saveStatusEvent.postValue(e.message ?: "Unexpected failure saving cookie")
        KayakLogger.crashlytics(e)
    }.also { refresh() }

    override fun createListItemForCookie(cookie: Cookie): AdapterItem =
        RegularCookieItem(context, cookie, ::editCookie, ::deleteCookie)

    /**
     * Adds a clear-session-cookies item alongside the per-cookie items.
     */
    override fun getMandatoryListItems(): List<AdapterItem> = listOf(ClearSessionCookiesItem(::clearSessionCookies))

    private fun deleteCookie(cookieName: String) = try {
        SessionCookieManager.getInstance().removeCookie(cookieName)
    } catch (e: Exception) {
        saveStatusEvent.postValue(e.message ?: "Unexpected failure deleting cookie")
        KayakLogger.crashlytics(e)
    }.also { refresh() }

    /**
     * Called both from the list item and from the fragment's session menu item, with the same
     * error and refresh handling as delete.
     */
    internal fun clearSessionCookies() = try {
        SessionCookieManager.getInstance().clearSessionCookie()
    } catch (e: Exception) {
        saveStatusEvent.postValue(e.message ?: "Unexpected failure clearing session cookies")
        KayakLogger.crashlytics(e)
    }.also { refresh() }

}
