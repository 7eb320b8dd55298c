/*
 * Detects attribution query parameters on an incoming link and sends their values to the
 * attribution API. Callers check intercepts first and then call setAttribution. The request runs
 * on the IO scheduler, and its outcome is only logged.
 */
package com.pelratra.android.deeplink

import android.net.Uri
import app.rx.SchedulerProvider
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.hotelscombined.AttributionApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AttributionDeeplinkHandler : KoinComponent {

    /**
     * These dependencies are resolved from Koin on first access, not when the handler is
     * constructed.
     */
    val applicationSettings by lazy { get<AppConfig>() }
    val attributionService by lazy { get<AttributionApi>() }
    val schedulersProvider by lazy { get<SchedulerProvider>() }

    fun intercepts(uri: Uri): Boolean = containsAttributionParameter(uri)

    fun setAttribution(uri: Uri) {
        // Any of the three values may be null when it is absent from the query. Success or failure
        // is reported only through logging.
        attributionService.setAttribution(uri.getQueryParameter(AFFILIATE_ID_PARAM), uri.getQueryParameter(LABEL_PARAM),
            uri.getQueryParameter(BRAND_ID_PARAM))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ KayakLogger.debug(TAG, DEBUG_MESSAGE) }, { KayakLogger.crashlytics(it) })
    }

    /**
     * Returns true at the first parameter that is present. Uri.getQueryParameter throws
     * UnsupportedOperationException on opaque URIs; that exception is logged and the loop moves
     * on, so such a URI yields false.
     */
    private fun containsAttributionParameter(uri: Uri): Boolean {
        for (parameter in ATTRIBUTION_PARAMETERS) {
            try {
                if (uri.getQueryParameter(parameter) != null) {
                    return true
                }
            } catch (e: UnsupportedOperationException) {
                KayakLogger.crashlytics(e)
            }

        }
        return false
    }

    companion object {

        val ATTRIBUTION_PARAMETERS = listOf("a_aid", "label", "brandId")
        private const val AFFILIATE_ID_PARAM = "a_aid"
        private const val LABEL_PARAM = "label"
        private const val BRAND_ID_PARAM = "brandId"
        private const val TAG = "HC_DEEPLINK"
        private const val DEBUG_MESSAGE = "Attribution set correctly"
    }
}
