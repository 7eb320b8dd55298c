/*
 * Handles the first-version redirect deeplink, whose url and xp values arrive as plain query
 * parameters and go to the base-class flow tagged "hermes".
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

class HermesRedirectHandler(context: Context) : BaseUrlDeeplinkHandler(context) {

    override fun getHermesXP(originalUri: Uri): String? {
        return originalUri.getQueryParameter("xp")
    }

    override fun handles(uri: Uri): Boolean = pathStartsWith(uri, "/h/hermes/redirect/in")

    override fun constructIntent(uri: Uri): Array<Intent>? {
        val url = uri.getQueryParameter("url")
        return constructIntentWithUrl(uri, url, "hermes")
    }
}
