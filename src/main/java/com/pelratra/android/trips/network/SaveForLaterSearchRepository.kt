/*
 * Turns the save-for-later controller's responses into Single results. Each save or delete call
 * goes to the controller, and flatMap unwraps the response: on success it emits a pair of encoded
 * trip id and trip name, and on failure it emits a SearchSaveForLaterError. The two save overloads
 * differ only in whether a target trip id and name are passed on. The two delete overloads differ
 * in how the event is found: by search and result ids, or by trip event id.
 */
package com.pelratra.android.trips.network

import com.pelratra.android.ads.SavedForLaterService
import io.reactivex.rxjava3.core.Single

/**
 * The SaveForLaterSearchRepository is a collection of network calls that rely on a
 * centralized controller for making the calls; however results and errors are
 * rethrown to the caller and resides in the caller.
 */
class SaveForLaterSearchRepository(
        private val saveForLaterController: SaveForLaterRepository
): SavedForLaterService {

    override fun saveForLater(searchId: String, resultId: String) = saveForLaterController
            .save(searchId, resultId)
            .flatMap { saveResponse ->
                if (saveResponse.isSuccess) {
                    // A missing trip name becomes an empty string, so the second item of the pair
                    // is never null.
                    Single.just(saveResponse.trip.encodedTripId to saveResponse.trip.tripName.orEmpty())
                } else {
                    // Failure arrives as an error signal rather than a value, so subscribers
                    // receive it in onError, carrying the response's code, message and session
                    // flag.
                    Single.error(SearchSaveForLaterError(saveResponse))
                }
            }

    override fun saveForLater(searchId: String, resultId: String, tripId: String, tripName: String) = saveForLaterController
            .save(searchId, resultId, tripId, tripName)
            .flatMap { saveResponse ->
                if (saveResponse.isSuccess) {
                    Single.just(saveResponse.trip.encodedTripId to saveResponse.trip.tripName.orEmpty())
                } else {
                    Single.error(SearchSaveForLaterError(saveResponse))
                }
            }

    /**
     * Unlike the save paths, success here reads the trip through safe calls, since a delete
     * response is handled as possibly carrying no trip.
     */
    override fun forgetSavedForLater(searchId: String, resultId: String) = saveForLaterController
            .deleteEvent(searchId, resultId)
            .flatMap { deleteResponse ->
                if (deleteResponse.isSuccess) {
                    // With no trip in the response, both items fall back to an empty string, so a
                    // successful delete can emit ("", "").
                    Single.just(deleteResponse.trip?.encodedTripId.orEmpty() to deleteResponse.trip?.tripName.orEmpty())
                } else {
                    Single.error(SearchSaveForLaterError(deleteResponse))
                }
            }

    /**
     * The event is looked up only by tripEventId as a decimal string, e.g. 42 becomes "42".
     */
    override fun forgetSavedForLater(tripId: String, tripEventId: Int) = saveForLaterController
            .deleteEvent(tripEventId.toString())
            .flatMap { deleteResponse ->
                if (deleteResponse.isSuccess) {
                    Single.just(deleteResponse.trip?.encodedTripId.orEmpty() to deleteResponse.trip?.tripName.orEmpty())
                } else {
                    Single.error(SearchSaveForLaterError(deleteResponse))
                }
            }

    /**
     * Passed straight through with no success check or error mapping, so the controller's result
     * reaches the caller unchanged.
     */
    override fun findAlertsThatHaveUpcomingTripsEvent(alertIds: Set<String>) =
            saveForLaterController.findAlertsThatHaveUpcomingTripsEvent(alertIds)
}
