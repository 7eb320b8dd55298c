/*
 * Uploads stored tracking events to the Vestigo measure service in one batched JSON request.
 * dispatchMessages passes the DAO a cutoff of now minus the configured storage hours. It wraps the
 * returned event strings in a body carrying a client request timestamp and posts it through the
 * service fetched from Koin. A flag stays raised while the request runs, so
 * isRequestingSessionForVestigo can report it.
 */
package com.pelratra.android.core.tracking.batch.controllers

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.core.tracking.batch.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.service.VestigoMeasureService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicBoolean

class VestigoEventsController(
    private val applicationContext: Context,
    private val database: VestigoEventsRoomDatabase,
    private val schedulersProvider: SchedulerProvider,
) : VestigoController {

    override fun getScheduler() = schedulersProvider.io()

    private val requestingSessionForVestigo = AtomicBoolean(false)

    override fun isRequestingSessionForVestigo() = requestingSessionForVestigo.get()

    private val storageHours: Int
        get() = applicationContext.resources.getInteger(R.integer.vestigo_batch_maximum_storage_hours)

    // Looked up on every access
    private val vestigoRetrofitService: VestigoMeasureService
        get() = KoinJavaComponent.get(VestigoMeasureService::class.java)

    /**
     * The storage hours resource is read on each call; an empty event list stops the chain at
     * filter, so no request is made and the Completable simply completes.
     */
    override fun dispatchMessages(): Completable =
        Single.just(storageHours.toLong())
            .map { LocalDateTime.now().minusHours(it) }
            .flatMap { oldestUsefulTimestamp ->
                Single.fromSupplier { database.vestigoEventsDao().getVestigoEventsToProcess(oldestUsefulTimestamp) }
            }
            .filter { it.isNotEmpty() }
            .map { generateMessageJson(it) }
            .map { json ->
                val body = json.toString().toRequestBody(JSON_MEDIA_TYPE)
                // The JSON string is kept beside the body so it can be logged if the request
                // fails. The flag is set only once the request is subscribed. It is cleared after
                // the request completes or errors.
                body to json
            }
            .flatMapCompletable { (body, json) ->
                Completable.fromAction { requestingSessionForVestigo.set(true) }
                    .andThen(
                        vestigoRetrofitService
                            .recordTracking(body)
                            .doOnError { KayakLogger.crashlyticsLogExtra(EXTRA_JSON, json) }
                    )
                    .doAfterTerminate { requestingSessionForVestigo.set(false) }
            }

    /**
     * Each stored string must parse as a JSON object, otherwise JSONObject throws and the
     * Completable errors. The result has the shape
     * {"headers":{"clientRequestTime":...},"events":[...]}.
     */
    private fun generateMessageJson(eventStrings: List<String>): String {
        val eventsArray = JSONArray(eventStrings.map { JSONObject(it) })

        val headerObject = JSONObject()
        headerObject.put(PROP_HEADER_TIME_STAMP, ZonedDateTime.now().format(VestigoEvent.TIME_STAMP_FORMATTER))

        val body = JSONObject()
        body.put(PROP_HEADERS, headerObject)
        body.put(PROP_EVENTS, eventsArray)

        return body.toString()
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
        private const val EXTRA_JSON = "json"
        private const val PROP_HEADERS = "headers"
        private const val PROP_HEADER_TIME_STAMP = "clientRequestTime"
        private const val PROP_EVENTS = "events"
    }
}
