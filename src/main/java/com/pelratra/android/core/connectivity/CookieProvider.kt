/*
 * Contract for supplying the cookies attached to outgoing requests.
 */
package com.pelratra.android.core.connectivity

import okhttp3.Cookie

interface CookieProvider {

    fun getCookiesForRequest(requestDomain: String): List<Cookie>

    fun createScopedCookie(name: String, value: String): Cookie
}
