/*
 * Sends each tracking event to the measurement service as its own one-element batch. trackEvent
 * wraps the event's JSON in a body with a headers object that holds the client request time, plus
 * an events array. It encodes the body as an application/json request and calls recordTracking on
 * the IO scheduler. The call is fire-and-forget: errors are logged, and the raw JSON is attached
 * as a log extra so a failed payload can be inspected.
 */
package com.pelratra.android.core.vestigo.service

import app.rx.SchedulerProvider
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import java.time.ZonedDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class RetrofitVestigoTracker constructor(
    private val rx3SchedulersProvider: SchedulerProvider,
    private val darkModeStateHolder: DarkModeSource
) : EventTracker {

    /**
     * Looked up from Koin on every access rather than cached, so each request uses whatever
     * instance the container returns at that moment.
     */
    private val retrofitService: VestigoMeasureService
        get() = KoinJavaComponent.get<VestigoMeasureService>(VestigoMeasureService::class.java)

    override fun createContextClient(): VestigoEventContextClient =
        ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)

    @Suppress("CheckResult")
    override fun trackEvent(event: VestigoEvent) {
        // Single sized events array
        val events = JSONArray()
        events.put(event.toJson())

        // The body is built inside map steps, so the timestamp is taken when the chain runs on the
        // IO thread after subscription, not when trackEvent is called.
        Single.just(events)
            .map { pEvents ->
                // Generate body json with header and events
                val headers = JSONObject()
                headers.put(PROP_HEADER_TIME_STAMP, ZonedDateTime.now().format(VestigoEvent.TIME_STAMP_FORMATTER))

                val body = JSONObject()
                body.put(PROP_HEADERS, headers)
                body.put(PROP_EVENTS, pEvents)
                body
            }
            .map { jsonBody ->
                // Generate request body and raw json
                val json = jsonBody.toString()
                val requestBody = json.toRequestBody(JSON_MEDIA_TYPE)
                // The JSON string travels alongside the request body so the error handler can log
                // exactly what was sent.
                Pair(requestBody, json)
            }
            .flatMapCompletable { params ->
                // Execute request
                val (requestBody, json) = params
                // Only errors from the request itself get the JSON extra; completion needs no
                // handling.
                retrofitService.recordTracking(requestBody)
                    .doOnError { KayakLogger.crashlyticsLogExtra(EXTRA_JSON, json) }
            }
            .subscribeOn(rx3SchedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
        private const val PROP_HEADERS = "headers"
        private const val PROP_HEADER_TIME_STAMP = "clientRequestTime"
        private const val PROP_EVENTS = "events"
        private const val EXTRA_JSON = "json"
    }
}
