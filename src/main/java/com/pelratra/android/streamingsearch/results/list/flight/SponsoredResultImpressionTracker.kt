/*
 * Sends a sponsored result impression by splitting the tracking URL into domain, path and query
 * parameters and passing them to ImpressionService. In debug mode it only logs the parsed call.
 * The request is fire-and-forget, so the returned value says only whether the URL could be parsed.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import app.rx.SchedulerProvider
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils

/** A default implementation of a sponsored result tracker. **/
class SponsoredResultImpressionTracker(val applicationSettings: AppConfig, val schedulersProvider: SchedulerProvider) : SponsoredResultTracker {

    companion object {

        private const val DEBUG_MODE_TAG = "FSR_IMPRESSION"

        private val URL_DECOMPOSING_PATTERN = "(http(?:s)?\\x3A\\x2F\\x2F[^\\x2F\\x3F]+)?([\\x2F](?:[^\\x3F])*)?(?:\\x3F(.+))?".toRegex()
        /**
         * These indices address destructured.toList(), which leaves out the whole-match group, so
         * index 0 is the first capture group.
         */
        private const val QUERY_DOMAIN_GROUP = 0
        private const val QUERY_PATH_GROUP = 1
        private const val QUERY_PARAMETERS_GROUP = 2

        private val QUERY_PARAMETER_DECOMPOSING_PATTERN = "([^\\x3D]+)\\x3D(.+)".toRegex()
        private const val QUERY_PARAMETER_NAME_GROUP = 0
        private const val QUERY_PARAMETER_VALUE_GROUP = 1

        private const val QUERY_PARAMETERS_DELIMITER = '&'
    }

    /**
     * Keeps only entries matching the name/value pattern, so an entry with an empty value is
     * dropped. A repeated name keeps its last value.
     */
    private fun parseQueryParameters(parametersText: String?): Map<String, String> {
        val parametersKeyValues = parametersText?.split(QUERY_PARAMETERS_DELIMITER).orEmpty()
        return parametersKeyValues
                .mapNotNull { parameterMatcher -> QUERY_PARAMETER_DECOMPOSING_PATTERN.matchEntire(parameterMatcher) }
                .map { groupMatcher -> groupMatcher.destructured.toList() }
                .map { parameter ->
                    parameter[QUERY_PARAMETER_NAME_GROUP] to parameter[QUERY_PARAMETER_VALUE_GROUP]
                }
                .toMap()
    }

    private fun prepareImpressionURLCall(impressionURL: String?): ImpressionCall? =
        if (impressionURL.isNullOrBlank()) {
            null
        } else {
            val matcher = URL_DECOMPOSING_PATTERN.matchEntire(impressionURL)
            if (matcher == null) {
                null
            } else {
                val impressionURLParts = matcher.destructured.toList()
                val queryDomain = impressionURLParts[QUERY_DOMAIN_GROUP].takeIf { it.isNotEmpty() }
                // A URL with no path is sent to the root "/", while a missing domain stays null.
                val queryPath = impressionURLParts[QUERY_PATH_GROUP].takeIf { it.isNotEmpty() } ?: "/"
                val queryParameters = parseQueryParameters(impressionURLParts[QUERY_PARAMETERS_GROUP].takeIf { it.isNotEmpty() })
                ImpressionCall(queryDomain, queryPath, queryParameters)
            }
        }

    override fun trackSponsoredResultImpression(trackingUrl: String?): Boolean {
        // Returns false only for a null, blank or non-matching URL. Once the URL is parsed, it
        // returns true whatever the request later does.
        val impressionCall = prepareImpressionURLCall(trackingUrl) ?: return false
        if (applicationSettings.isDebugMode) {
            KayakLogger.info(DEBUG_MODE_TAG, "Sponsored result: $impressionCall")
        } else {
            // Path and parameters go out already encoded, per ImpressionService's encoded flags.
            // The call runs on the io scheduler, and any error goes to the second handler.
            ServiceFactory.newService(ImpressionService::class.java, impressionCall.domain)
                    .recordImpression(impressionCall.path, impressionCall.parameters)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
        }
        return true
    }
}
