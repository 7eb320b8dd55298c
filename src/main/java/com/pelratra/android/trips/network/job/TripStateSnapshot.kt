/*
 * Pairs a trip request with the trip's current state, if any, to tell whether that trip is already
 * being polled or still fresh.
 */
package com.pelratra.android.trips.network.job

class TripStateSnapshot(source: TripRequest, private val tripState: TripState?): TripRequest(source.tripId, source.isSkipCache) {

    val isAlreadyActive = tripState?.status == TripState.TripStatus.ACTIVE

    val isAlreadyUpToDate get() =
        when {
            // Active trips and skip-cache requests never count as up to date. Completed or failed
            // trips count until isOld, and a null state gives false.
            isAlreadyActive || isSkipCache -> false
            tripState?.status == TripState.TripStatus.COMPLETE ||
                    tripState?.status == TripState.TripStatus.ERROR -> !tripState.isOld
            else -> false
        }

}
