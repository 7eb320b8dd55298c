/*
 * Wraps an Android Uri parsed from an external-authentication redirect and exposes its token,
 * host, countryCode and countryName query parameters. Callers can check that the URL has the
 * expected scheme, authority and path, and that all four parameters are present and non-empty,
 * before reading them.
 */
package com.pelratra.android.web

import android.net.Uri
import com.pelratra.android.core.util.KayakLogger

internal class ExternalAuthUri(urlToParse: String) {

    private val uri: Uri = Uri.parse(urlToParse)

    /**
     * Opaque URIs such as "mailto:x" make getQueryParameter throw UnsupportedOperationException,
     * which is logged and read as a missing value.
     */
    private fun getQueryParameter(key: String): String? = try {
        uri.getQueryParameter(key)
    } catch (e: UnsupportedOperationException) {
        KayakLogger.crashlytics(e)
        null
    }

    val token: String?
        get() = getQueryParameter(KEY_TOKEN)

    val host: String?
        get() = getQueryParameter(KEY_HOST)

    val countryCode: String?
        get() = getQueryParameter(KEY_COUNTRY_CODE)

    val countryName: String?
        get() = getQueryParameter(KEY_COUNTRY_NAME)

    fun checkIntegrity(): Boolean =
        if (!token.isNullOrEmpty() &&
            !host.isNullOrEmpty() &&
            !countryCode.isNullOrEmpty() &&
            !countryName.isNullOrEmpty()
        ) {
            true
        } else {
            false
        }

    fun isExternalAuthRedirect(): Boolean {
        val baseUrl = uri.scheme + "://" + uri.authority + uri.path
        return "kayak://$SIGN_IN_PATH" == baseUrl
    }

    companion object {
        const val SIGN_IN_PATH = "externalAuthentication"
        const val KEY_TOKEN = "token"
        const val KEY_HOST = "host"
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_COUNTRY_NAME = "countryName"
    }
}
