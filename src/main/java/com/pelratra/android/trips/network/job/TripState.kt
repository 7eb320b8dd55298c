/*
 * Captures one trip's prices at a point in time: result ids and statuses per search, poll
 * responses keyed by trip event id, an overall ACTIVE, COMPLETE or ERROR status, and any error.
 * Each instance is built from the previous state plus either a PriceUpdateResponse or a Throwable,
 * merging new data over the old maps. A third constructor copies a state with a different cached
 * flag. The construction time drives both the 20-minute expiry that TripPriceUpdateState cleanup
 * uses and equality.
 */
package com.pelratra.android.trips.network.job

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.trips.model.responses.PriceUpdateResponse
import java.util.concurrent.TimeUnit

/**
 * Represents the current state of prices for an individual trip.
 */
class TripState {

    companion object {
        private const val RUNNING_STATUS = "RUNNING"
        /**
         * Ages are measured with System.nanoTime, which is monotonic, so changes to the wall clock
         * do not affect expiry.
         */
        private val MAX_PRICE_AGE_NANOS = TimeUnit.MINUTES.toNanos(20)
    }

    /**
     * This value is only meaningful relative to other nanoTime readings in the same process.
     */
    private val timeStampNanos: Long
    val status: TripStatus
    val error: Throwable?
    private val resultIdsBySearchId: Map<String, List<String>>
    private val statusBySearchId: Map<String, String>
    val isCachedData: Boolean
    val pollResponseByTripEventId: Map<Int, StreamingPollResponse>
    /**
     * Holds the subset of result ids whose search status is RUNNING, and is empty after any error.
     */
    val resultIdsBySearchIdForRunningSearches: Map<String, List<String>>

    enum class TripStatus {
        ACTIVE,
        COMPLETE,
        ERROR
    }

    val isComplete: Boolean
        get() = status === TripStatus.COMPLETE || status === TripStatus.ERROR

    /**
     * This becomes true once more than 20 minutes have passed since construction; for example, a
     * state built at time t and checked at t plus 21 minutes is old.
     */
    val isOld: Boolean
        get() = System.nanoTime() - timeStampNanos > MAX_PRICE_AGE_NANOS

    /**
     * Copies a trip state, changing only whether it represents cached results.
     *
     * @param previousState previous trip state object.
     * @param isCachedData  whether this state represents cached results.
     */
    constructor(previousState: TripState, isCachedData: Boolean) {
        // Keeping the original timestamp means a cached copy does not reset its age, and the map
        // fields share references with the previous state.
        this.timeStampNanos = previousState.timeStampNanos
        this.status = previousState.status
        this.error = previousState.error
        this.resultIdsBySearchId = previousState.resultIdsBySearchId
        this.statusBySearchId = previousState.statusBySearchId
        this.pollResponseByTripEventId = previousState.pollResponseByTripEventId
        this.resultIdsBySearchIdForRunningSearches = previousState.resultIdsBySearchIdForRunningSearches
        this.isCachedData = isCachedData
    }

    /**
     * Normal constructor used to account for the current state and result of an update request.
     *
     * @param previousState previous trip state object.
     * @param response      response to the recent update request.
     * @param updateStart   whether every known search should be marked as running.
     * @param isCachedData  whether this state represents cached results.
     */
    constructor(previousState: TripState?, response: PriceUpdateResponse, updateStart: Boolean, isCachedData: Boolean) {
        // A fresh timestamp restarts the age even though older results are carried over.
        this.timeStampNanos = System.nanoTime()

        // The maps are mutable copies, so merging never changes the previous state's maps.
        val preExistingResultIdsBySearchId = (previousState?.resultIdsBySearchId.orEmpty()).toMutableMap()
        val preExistingStatusById = (previousState?.statusBySearchId.orEmpty()).toMutableMap()
        val preExistingPollByTripId = (previousState?.pollResponseByTripEventId.orEmpty()).toMutableMap()

        this.isCachedData = isCachedData

        when (response.isSuccess) {
            true -> {
                error = null
                // New entries overwrite old ones per search id, while searches absent from the
                // response keep their earlier ids and status.
                preExistingResultIdsBySearchId.putAll(response.searchIdsToResultIds.orEmpty())
                preExistingStatusById.putAll(response.searchStatuses.orEmpty())

                if (updateStart) {
                    // Every search with known result ids, old or new, is forced to RUNNING,
                    // overriding any status just merged from the response.
                    preExistingResultIdsBySearchId.keys.forEach { preExistingStatusById[it] = RUNNING_STATUS }
                }

                // Poll results with a tripEventId of zero or below are discarded, and a later
                // result replaces an earlier one for the same id.
                val responses = response.results.orEmpty().filter { it.tripEventId > 0 }
                responses.forEach { pollResponse ->
                    preExistingPollByTripId[pollResponse.tripEventId] = pollResponse
                }

                // The status is ACTIVE while any search is RUNNING and COMPLETE otherwise,
                // including when there are no searches at all.
                status = if (preExistingStatusById.values.any { it == RUNNING_STATUS }) TripStatus.ACTIVE else TripStatus.COMPLETE
            }

            false -> {
                // On failure the response's searches and polls are ignored, but the previous maps
                // are still kept through the copies assigned below.
                error = WatchlistPriceUpdateException(response.errorCode, response.errorMessage)
                status = TripStatus.ERROR
            }
        }

        // Only searches that are both RUNNING and have result ids appear. For example, statuses a:
        // RUNNING, b: other, c: RUNNING, with ids for a and b only, give a map holding just a.
        resultIdsBySearchIdForRunningSearches =
                if (response.isSuccess) preExistingStatusById
                        .filter { it.value == RUNNING_STATUS && preExistingResultIdsBySearchId.containsKey(it.key) }
                        .keys
                        .map { it to (preExistingResultIdsBySearchId[it] ?: listOf()) }
                        .toMap()
                else
                    mapOf()

        resultIdsBySearchId = preExistingResultIdsBySearchId
        statusBySearchId = preExistingStatusById
        pollResponseByTripEventId = preExistingPollByTripId
    }

    /**
     * Constructor used for processing errors.
     *
     * @param previousState previous trip state object.
     * @param error         error associated with the state.
     * @param isCachedData  whether this state represents cached results.
     */
    constructor(previousState: TripState?, error: Throwable, isCachedData: Boolean) {
        this.timeStampNanos = System.nanoTime()
        status = TripStatus.ERROR
        this.error = error
        // The previous maps are reused as they are, so an error state still exposes earlier
        // results while its running-search map is empty.
        resultIdsBySearchId = previousState?.resultIdsBySearchId ?: emptyMap()
        statusBySearchId = previousState?.statusBySearchId ?: emptyMap()
        pollResponseByTripEventId = previousState?.pollResponseByTripEventId ?: emptyMap()
        resultIdsBySearchIdForRunningSearches = HashMap()
        this.isCachedData = isCachedData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != TripState::class.java) {
            return false
        }
        val otherState = other as TripState

        // Equality and hash rely only on the timestamp. Two states built at different moments are
        // unequal even with identical content, while a cached copy equals its source.
        return EqualityUtils.eq(timeStampNanos, otherState.timeStampNanos)
    }

    override fun hashCode(): Int {
        return HashCodeUtils.hashCode(timeStampNanos)
    }

    override fun toString(): String {
        return "TripState{" +
                "timeStampNanos=" + timeStampNanos +
                ", status=" + status +
                ", error=" + error +
                ", old=" + isOld +
                '}'
    }
}
