/*
 * Parses a redirect URL once into a java.net.URI and reads single named values, such as the access
 * token or error message, from its query string, but only when its scheme, authority and path form
 * one of two fixed custom-scheme sign-in addresses. A parse failure leaves the URI null, so every
 * check reports no redirect and every lookup returns no value. Lookup failures are logged and
 * turned into null by a private wrapper, so the public properties never throw.
 */
package com.pelratra.android.web

import com.pelratra.android.core.util.KayakLogger
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException

internal class BookingRedirectUri(urlToParse: String) {

    private val uri: URI? = try {
        URI(urlToParse)
    } catch (e: UnsupportedEncodingException) {
        KayakLogger.crashlytics(e)
        null
    } catch (e: URISyntaxException) {
        KayakLogger.crashlytics(e)
        null
    }

    private fun getStringFromUriFragment(key: String): String? =
        try {
            getStringFromUriFragment(uri, key)
        } catch (e: NullPointerException) {
            KayakLogger.crashlytics(e)
            null
        } catch (e: MalformedURLException) {
            KayakLogger.crashlytics(e)
            null
        }

    val accessToken: String?
        get() = getStringFromUriFragment(ACCESS_TOKEN_KEY)

    val errorMsg: String?
        get() = getStringFromUriFragment(ERROR_MSG_KEY)

    val isBookingRedirect: Boolean
        get() = if (uri == null) {
            false
        } else {
            isBookingRedirect(uri)
        }

    private fun isBookingRedirect(uri: URI): Boolean {
        // Query and fragment are left out of this string, so a URL with only scheme, authority and
        // a query matches exactly, while any extra path segment does not.
        val baseUrl = uri.scheme + "://" + uri.authority + uri.path
        return "checkfelix://$SIGN_IN_PATH" == baseUrl || "kayak://$SIGN_IN_PATH" == baseUrl
    }

    @Throws(NullPointerException::class, MalformedURLException::class, URISyntaxException::class)
    fun getStringFromUriFragment(uri: URI?, key: String): String {
        if (!isBookingRedirect) {
            throw MalformedURLException("Url should match server redirect.")
        }

        val query = uri!!.query
        // Keeps every pair whose text contains the key anywhere, and anything other than exactly
        // one match is rejected. For "accessToken=abc&x=1" the single pair "accessToken=abc" gives
        // substring(12), which is "abc".
        val tokens = query.split('&').filter { it.contains(key) }

        if (tokens.size != 1) {
            throw MalformedURLException("Uri must contain one token")
        }
        val token = tokens.last()
        // Skip the key and the following '='
        return token.substring(key.length + 1)
    }

    companion object {
        const val ACCESS_TOKEN_KEY = "accessToken"
        const val ERROR_MSG_KEY = "errorMsg"
        const val SIGN_IN_PATH = "bookingauth"
    }
}
