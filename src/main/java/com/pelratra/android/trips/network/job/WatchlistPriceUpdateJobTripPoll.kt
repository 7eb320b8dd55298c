package com.pelratra.android.trips.network.job

import android.content.Context
import com.google.gson.GsonBuilder
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.pricealerts.PriceAlertStateful
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.trips.model.responses.PriceUpdateResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.network.SaveForLaterApi
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.android.trips.network.flighttracker.SearchResultIds
import com.pelratra.android.trips.network.StreamingPollResponseDeserializer
import org.koin.java.KoinJavaComponent
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One step of a trip's watchlist price update. The first step asks the server to start updating
 * the trip; each later step, a second after the previous answer, polls the searches the trip
 * state still lists as running. The answer goes to PriceUpdateResultJob, which decides whether to
 * poll again; a failure goes to TripErrorJob.
 */
class WatchlistPriceUpdateJobTripPoll(
    private val tripId: String,
    private val updateStart: Boolean
) : StatefulBackgroundJob<TripPriceUpdateState>(JOB_ID) {

    companion object {
        private const val JOB_ID = 4011
        private const val KEY_TRIP_ID = "WatchlistPriceUpdateJobTripPoll.KEY_TRIP_ID"
        private const val KEY_UPDATE_START = "WatchlistPriceUpdateJobTripPoll.KEY_UPDATE_START"
        private const val POLL_DELAY_SECONDS = 1L
    }

    constructor(jobData: JobData) : this(jobData.getString(KEY_TRIP_ID)!!, jobData.getBoolean(KEY_UPDATE_START))

    override fun storeAttributes(jobData: JobData) {
        super.storeAttributes(jobData)
        jobData.putString(KEY_TRIP_ID, tripId)
        jobData.putBoolean(KEY_UPDATE_START, updateStart)
    }

    override fun handleJob(applicationContext: Context, fromIntentService: Boolean) {
        try {
            val response = if (updateStart) {
                api().startUpdate(tripId).blockingGet()
            } else {
                api().poll(tripId, SearchResultIds(runningSearches()))
                    .delaySubscription(POLL_DELAY_SECONDS, TimeUnit.SECONDS)
                    .blockingGet()
            }
            newState(PriceUpdateResultJob(tripId, response, updateStart))
        } catch (e: Exception) {
            newState(TripErrorJob(tripId, e))
        }
    }

    /**
     * The result ids of the searches the trip state lists as still running, by search id.
     */
    private fun runningSearches(): Map<String, List<String>> {
        val stateManager = KoinJavaComponent.get<PriceAlertStateful>(PriceAlertStateful::class.java)
        val state = stateManager.getCurrentStateData() as? TripPriceUpdateState
        return state?.getTripState(tripId)?.resultIdsBySearchIdForRunningSearches.orEmpty()
    }

    private fun api(): SaveForLaterApi = ServiceFactory.newService(
        SaveForLaterApi::class.java,
        GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapter(EventDetails::class.java, EventDetailsDeserializer())
                .registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer())
                .registerTypeAdapter(StreamingPollResponse::class.java, StreamingPollResponseDeserializer())
                .create()
        )
    )
}
