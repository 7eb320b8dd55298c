/*
 * Holds an immutable picture of price-update progress across trips: a map of TripState per trip
 * id, a set of pending TripRequest entries and a cached-data flag. Every transition returns a new
 * instance. All of them except withCachedDataStatus first drop trip states whose isOld is true.
 * Most also remove the affected trip's pending request. The init block derives
 * firstPendingTripUpdate and isUpdating once per instance. Trips are queued through
 * withPendingProcessingTripIds, and their outcomes are recorded through aggregate or withError,
 * which both mark the state as non-cached.
 */
package com.pelratra.android.trips.network.job

import com.pelratra.android.trips.model.responses.PriceUpdateResponse

/**
 * Represents the state of all trips that are, or have been, updating prices.
 */
class TripPriceUpdateState private constructor(private val tripStates: Map<String, TripState>,
                                               private val pendingTripUpdates: Set<TripRequest>, val isCachedData: Boolean) {

    /**
     * Starts empty and marked as cached, so it reads as cached until aggregate or withError stores
     * a real outcome.
     */
    constructor() : this(emptyMap(), HashSet(), true)

    val firstPendingTripUpdate: TripStateSnapshot?
    val isUpdating: Boolean

    init {

        // The pending set is built as a HashSet, so "first" is any one request rather than the
        // oldest.
        val firstTripRequest = pendingTripUpdates.firstOrNull()
        // The snapshot pairs the request with the trip's current state, which is null if no
        // outcome has been stored yet.
        this.firstPendingTripUpdate = if (firstTripRequest != null) TripStateSnapshot(firstTripRequest, tripStates[firstTripRequest.tripId]) else null
        // This is true while any request is queued or any stored trip is neither COMPLETE nor
        // ERROR; for example, one ACTIVE trip with an empty queue still gives true.
        val isUpdating = firstPendingTripUpdate != null || tripStates.values.any { !it.isComplete }
        this.isUpdating = isUpdating
    }

    /**
     * Returns a fresh mutable copy, so callers can add entries without touching this instance's
     * map.
     */
    private fun cleanup(tripStates: Map<String, TripState>): MutableMap<String, TripState> {
        return HashMap(tripStates.filterValues { !it.isOld })
    }

    private fun generatePendingUpdatesWithoutTrip(tripId: String): MutableSet<TripRequest> {
        return HashSet(pendingTripUpdates.filter { it.tripId != tripId })
    }

    private fun generatePendingUpdatesWithoutTrips(tripIds: Collection<String>): MutableSet<TripRequest> {
        return HashSet(pendingTripUpdates.filter { !tripIds.contains(it.tripId) })
    }

    /**
     * The previous state is read from the uncleaned map, so an expired entry still feeds the merge
     * even though cleanup drops it from the new map.
     */
    fun aggregate(tripId: String, response: PriceUpdateResponse, updateStart: Boolean): TripPriceUpdateState {
        val newTripStates = cleanup(tripStates)
        val newPendingTripIds = generatePendingUpdatesWithoutTrip(tripId)

        newTripStates[tripId] = TripState(tripStates[tripId], response, updateStart, isCachedData = false)

        return TripPriceUpdateState(newTripStates, newPendingTripIds, isCachedData = false)
    }

    /**
     * Empties the whole queue but keeps the cached flag and the non-expired trip states.
     */
    fun clearingPendingProcessingTripIds(): TripPriceUpdateState {
        return TripPriceUpdateState(cleanup(tripStates), HashSet(), isCachedData)
    }

    fun getTripState(tripId: String): TripState? {
        return tripStates[tripId]
    }

    fun removingPendingProcessingTripId(tripId: String): TripPriceUpdateState {
        return TripPriceUpdateState(cleanup(tripStates), generatePendingUpdatesWithoutTrip(tripId), isCachedData)
    }

    /**
     * Has the same effect as removingPendingProcessingTripId: it drops the trip's request and
     * stores no outcome.
     */
    fun triggered(tripId: String): TripPriceUpdateState {
        val newTripStates = cleanup(tripStates)
        val newPendingTripIds = generatePendingUpdatesWithoutTrip(tripId)

        return TripPriceUpdateState(newTripStates, newPendingTripIds, isCachedData)
    }

    /**
     * Sets the cached data status for this [TripPriceUpdateState]. When the state switches from non-cached data to
     * cached data, every trip state is marked as cached as well.
     */
    fun withCachedDataStatus(isCachedData: Boolean): TripPriceUpdateState {
        // The result is cached only if both the current and the requested flags are true. For
        // example, current false with requested true takes the branch below and copies every
        // TripState as cached, while current true with requested false gives false and leaves the
        // trip states untouched.
        var newIsCachedData = isCachedData && this.isCachedData
        val tripStates: Map<String, TripState>
        if (!this.isCachedData && isCachedData) {
            newIsCachedData = true
            tripStates = this.tripStates.mapValues { TripState(it.value, isCachedData) }
        } else {
            tripStates = this.tripStates
        }
        return TripPriceUpdateState(tripStates, pendingTripUpdates, newIsCachedData)
    }

    fun withError(tripId: String, throwable: Throwable): TripPriceUpdateState {
        val newTripStates = cleanup(tripStates)
        val newPendingTripIds = generatePendingUpdatesWithoutTrip(tripId)

        newTripStates[tripId] = TripState(tripStates[tripId], throwable, isCachedData = false)

        return TripPriceUpdateState(newTripStates, newPendingTripIds, isCachedData = false)
    }

    /**
     * Existing requests for these trips are removed before new ones are added, so a trip never
     * holds two requests with different skipCache values.
     */
    fun withPendingProcessingTripIds(tripIds: Collection<String>, skipCache: Boolean): TripPriceUpdateState {
        val newTripStates = cleanup(tripStates)
        val newPendingTripIds = generatePendingUpdatesWithoutTrips(tripIds)

        newPendingTripIds.addAll(tripIds.map { TripRequest(it, skipCache) })

        return TripPriceUpdateState(newTripStates, newPendingTripIds, isCachedData)
    }
}
