/*
 * Checks whether a URL is the sign-in redirect under a given server base URL and extracts the
 * access_token value from its fragment. The URL is parsed once, and a parse failure leaves the URI
 * null, which makes isNaverRedirect false. accessToken wraps the throwing extractor and turns its
 * errors into a logged null.
 */
package com.pelratra.android.web

import com.pelratra.android.core.util.KayakLogger
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException

internal class NaverRedirectUri(urlToParse: String, private val serverUrl: String) {

    private val uri: URI? = try {
        URI(urlToParse)
    } catch (e: MalformedURLException) {
        logExceptionAndReturnNull(e)
    } catch (e: IllegalStateException) {
        logExceptionAndReturnNull(e)
    } catch (e: URISyntaxException) {
        logExceptionAndReturnNull(e)
    }

    /**
     * Generic so that each catch branch can yield null of whatever type the surrounding expression
     * needs.
     */
    private fun <T> logExceptionAndReturnNull(throwable: Throwable): T? {
        KayakLogger.crashlytics(throwable)
        return null
    }

    val accessToken: String?
        get() = try {
            getAccessTokenFromUriFragment(uri)
        } catch (e: MalformedURLException) {
            logExceptionAndReturnNull(e)
        } catch (e: IllegalStateException) {
            logExceptionAndReturnNull(e)
        } catch (e: URISyntaxException) {
            logExceptionAndReturnNull(e)
        }

    @Throws(MalformedURLException::class, IllegalStateException::class)
    fun getAccessTokenFromUriFragment(uri: URI?): String {
        if (!isNaverRedirect) {
            throw MalformedURLException("Url should match server redirect.")
        }

        val fragment = uri?.fragment
        // A missing fragment yields an empty list, which then fails the one-token check. For
        // "#access_token=abc&state=s" the single match gives substring(13), which is "abc".
        val tokens = fragment?.split('&')?.filter { it.contains(ACCESS_TOKEN_KEY) } ?: listOf()

        if (tokens.size != 1) {
            throw MalformedURLException(
                "Url must contain one token in the fragment www.travelsite.example/path#fragment. Received: " + uri?.toURL()
            )
        }
        val token = tokens.last()
        return token.substring(ACCESS_TOKEN_KEY.length + 1)
    }

    val isNaverRedirect: Boolean
        get() = if (uri == null) {
            false
        } else {
            isNaverRedirect(uri)
        }

    private fun isNaverRedirect(uri: URI): Boolean {
        val baseUrl = uri.scheme + "://" + uri.authority + uri.path
        return "$serverUrl/$SIGN_IN_PATH" == baseUrl
    }

    companion object {
        const val ACCESS_TOKEN_KEY = "access_token"
        const val SIGN_IN_PATH = "signin-naver"
    }
}
