/*
 * Handles the v2 redirect deeplink, whose query is carried Base64-encoded in the path. Both
 * getHermesXP and constructIntent decode it into a rebuilt Uri and read url and xp from that.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.pelratra.android.preferences.AppSettings

class HermesV2RedirectHandler(context: Context) : BaseUrlDeeplinkHandler(context) {

    override fun getHermesXP(originalUri: Uri): String? {
        return getDecodedHermesV2Uri(originalUri)?.getQueryParameter("xp")
    }

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, "/h/hermes/redirect/in/v2")
    }

    override fun constructIntent(uri: Uri): Array<Intent>? {
        // Returns null when the deeplink has no path.
        val decodedUri = getDecodedHermesV2Uri(uri) ?: return null
        val url = decodedUri.getQueryParameter("url")
        return constructIntentWithUrl(uri, url, "hermesv2")
    }

    fun getDecodedHermesV2Uri(uri: Uri): Uri? {
        return uri.path?.let {
            // the query is Base64-encoded after the fixed "/h/hermes/redirect/in/v2/" prefix
            val base64encodedParams = it.substring(25)
            // The decoded text becomes the raw encoded query of a new Uri on the AppSettings
            // domain, so getQueryParameter on the result reads and decodes its parameters.
            val originalQuery = String(Base64.decode(base64encodedParams, Base64.URL_SAFE))
            Uri.Builder()
                .encodedAuthority(AppSettings.getDomain())
                .encodedPath("/h/hermes/redirect/in/v2")
                .encodedQuery(originalQuery)
                .build()
        }
    }
}
