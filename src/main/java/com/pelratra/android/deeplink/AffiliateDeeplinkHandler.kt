/*
 * Handles deep links whose path starts with "/in" and turns the "url" query parameter into a path
 * on the configured domain. It hands that rewritten link to DeepLinkRouter to build the intent
 * stack. When the router produces at least one intent, every other query parameter goes to the
 * session manager as affiliate parameters, on the io scheduler. That update is fire-and-forget and
 * its errors are only logged. Dependencies are injected through Koin.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import app.rx.SchedulerProvider
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.Rx3Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AffiliateDeeplinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {
    private val sessionManager: SessionManager by inject()
    private val applicationSettings: AppConfig by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, "/in")
    }

    override fun constructIntent(uri: Uri?): Array<Intent>? {
        val url = uri?.getQueryParameter("url")

        var rewrittenUri: Uri? = null
        if (url != null) {
            // The value is used as an already-encoded path with no scheme. For example,
            // "/in?url=/flights&src=x" gives authority = configured domain and path "/flights". If
            // "url" is absent, rewrittenUri stays null and null is what the router receives.
            rewrittenUri = Uri.Builder().encodedAuthority(applicationSettings.getDomain()).encodedPath(url).build()
        }

        val nextStackBuilder = DeepLinkRouter.buildIntent(applicationContext, rewrittenUri, null, false)
        if (nextStackBuilder != null) {
            // Affiliate parameters are forwarded only when routing actually produced intents.
            if (nextStackBuilder.intentCount > 0) {
                // Forward every query parameter except the target url as affiliate params
                val params = UrlQuerySanitizer(uri.toString()).parameterList
                        .associate { it.mParameter to it.mValue }
                        .filterKeys { key: String -> key != "url" }
                        .toMutableMap()
                // The returned disposable is not kept, so the update runs on its own after the
                // intents are returned, and failures only reach the logger.
                sessionManager.tryUpdateSessionForDeeplinkAffiliateParams(params)
                        .subscribeOn(schedulersProvider.io())
                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
            }
            // An empty intent array is still returned when the router produced no intents.
            return nextStackBuilder.intents
        }
        return null
    }
}
