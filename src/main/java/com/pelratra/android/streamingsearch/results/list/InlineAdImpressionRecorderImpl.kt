/*
 * Sends a fire-and-forget GET to an ad impression URL. The URL is first made absolute, then split
 * by regex into base URL, path and query map. It is sent through a Retrofit service built for that
 * base URL on the io scheduler. Bad URLs and request errors other than EOFException go to crash
 * logging, and nothing is sent while the device is offline.
 */
package com.pelratra.android.streamingsearch.results.list

import android.content.Context
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import app.rx.SchedulerProvider
import java.io.EOFException

class InlineAdImpressionRecorderImpl(private val applicationSettings: AppConfig,
                                     private val schedulersProvider: SchedulerProvider,
                                     private val applicationContext: Context) : InlineAdImpressionRecorder {

    companion object {
        /**
         * These are indices into destructured.toList(), which holds only the capture groups, so 0
         * is the first group, not the whole match.
         */
        private const val GROUP_BASE_URL = 0
        private const val GROUP_QUERY_PATH = 1
        private const val GROUP_QUERY_PARAMETERS = 2
        private const val GROUP_QUERY_PARAMETER_NAME = 0
        private const val GROUP_QUERY_PARAMETER_VALUE = 1
        private val URL_DECOMPOSING_PATTERN = Regex("(http(?:s)?\\x3A\\x2F\\x2F[^\\x2F\\x3F]+)([\\x2F](?:[^\\x3F])*)?(?:\\x3F(.+))?")
        private val QUERY_PARAMETER_DECOMPOSING_PATTERN = Regex("([^\\x3D]+)\\x3D(.+)")
    }

    /**
     * A new service is built on each call because every impression URL may carry its own base URL.
     */
    private fun getImpressionService(baseUrl: String): InlineAdImpressionService {
        return ServiceFactory.newService(InlineAdImpressionService::class.java, baseUrl)
    }

    override fun recordImpression(impressionUrl: String?) {
        if (!impressionUrl.isNullOrBlank()) {
            // relative impression URLs are resolved against the server URL
            val auditUrl = impressionUrl.takeIf { !it.startsWith("/") } ?: applicationSettings.getServerUrl(impressionUrl)!!
            generateImpressionInput(auditUrl)?.let {
                val (baseUrl, queryPath, queryParameters) = it
                // When offline, the impression is dropped rather than queued or reported.
                if (NetworkUtils.deviceIsOnline(applicationContext)) {
                    getImpressionService(baseUrl).recordImpression(queryPath, queryParameters)
                            .subscribeOn(schedulersProvider.io())
                            .subscribe(Rx3Utils.RX3_DO_NOTHING, { if (it !is EOFException) KayakLogger.crashlytics(it) })
                }
            } ?: KayakLogger.crashlytics(IllegalArgumentException("Invalid impressionURL: $auditUrl"))
        }
    }

    fun generateImpressionInput(impressionUrl: String): Triple<String, String, Map<String, String>>? {
        return URL_DECOMPOSING_PATTERN.matchEntire(impressionUrl)?.destructured?.toList()?.let { groupValues ->
            val baseUrl = groupValues[GROUP_BASE_URL]
            // Optional groups that took no part in the match come back as empty strings, so a URL
            // without a path gets "/".
            val queryPath = groupValues[GROUP_QUERY_PATH].takeIf { it.isNotEmpty() } ?: "/"

            // With no query, the empty string splits into one empty piece that fails the pattern
            // and is filtered out, giving an empty map. For a repeated name, toMap keeps the last
            // value.
            val queryParameters = groupValues[GROUP_QUERY_PARAMETERS]
                    .split("&")
                    .map { queryParameter ->
                        QUERY_PARAMETER_DECOMPOSING_PATTERN.matchEntire(queryParameter)?.destructured?.toList() ?: emptyList()
                    }
                    .filter { it.isNotEmpty() }
                    .map { it[GROUP_QUERY_PARAMETER_NAME] to it[GROUP_QUERY_PARAMETER_VALUE] }
                    .toMap()

            Triple(baseUrl, queryPath, queryParameters)
        }
    }
}
