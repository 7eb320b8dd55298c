/*
 * Runs cart and trip actions against the current Activity, each subtype carrying its own data and
 * acting through a shared execute method. Most subtypes try a safe cast of the activity (to
 * SaveToTripsHost, SaveForLaterDelegate.SflActivity or TripDetailsActivity) and do nothing when
 * the cast fails. The click subtypes build an intent for a details screen and start it. The
 * extractor is passed through so that each details intent gets the info it extracts from the
 * calling activity.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Activity
import android.widget.Toast

import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.details.common.SaveForLaterDelegate
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.TripEventIntentVisitor
import com.pelratra.android.trips.details.TripTimelineAdapter
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse

sealed class CartAction {
    /**
     * Implementations receive whatever activity is current, so each one checks for itself whether
     * that activity supports it.
     */
    abstract fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor)

    data class MoveCartItemsSuccessful(
        private val destinationTripId: String
    ) : CartAction() {
        // Hands the destination trip id to the host's view model after items are moved; a non-host
        // activity makes this a no-op.
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            (activity as? SaveToTripsHost)?.run {
                selectTripBottomSheetViewModel.checkAndSetActiveTripId(destinationTripId)
            }
        }
    }

    object WhiskyCheckoutAction : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            // Only shows a long toast; nothing is started here.
            Toast.makeText(activity, "Going to Whisky Checkout", Toast.LENGTH_LONG).show()
        }
    }

    data class ResultProviderAddedToCart(
        val response: TripSummariesAndDetailsResponse
    ) : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            (activity as? SaveForLaterDelegate.SflActivity)?.run {
                // Passes the whole add-to-cart response to the snackbar, not just a trip id.
                showSavedSuccessSnackbar(response)
            }
        }
    }


    object ChangeActiveTripAction : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            (activity as? SaveToTripsHost)?.run {
                selectTripBottomSheetViewModel.onChangeCartActiveTrip()
            }
        }
    }

    object MoveCartItemsToTripAction : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            (activity as? SaveToTripsHost)?.run {
                selectTripBottomSheetViewModel.onMoveCartItemsToTrip()
            }
        }
    }

    /**
     * Built in two shapes: from a search result with result and bagsFeeEnabled set, or from a trip
     * event with only resultId.
     */
    data class FlightClickedData(
        val request: StreamingFlightSearchRequest,
        val bagsFeeEnabled: Boolean? = null,
        val result: MergedFlightSearchResult? = null,
        val resultId: String? = null,
        val tripId: String
    ) : CartAction() {

        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            // Both values must be non-null to take the search path; for example, a result with
            // bagsFeeEnabled null falls back to the trip-event path, which opens by resultId,
            // itself possibly null.
            if (result != null && bagsFeeEnabled != null) {
                onSearchResultItemClicked(activity, vestigoActivityInfoExtractor)
            } else {
                onTripEventItemClicked(activity, vestigoActivityInfoExtractor)
            }
        }

        private fun onSearchResultItemClicked(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            // The result!! cannot throw here because execute calls this only after checking result
            // against null, and the data class val cannot change in between; for the same reason
            // the elvis on bagsFeeEnabled never yields false on this path.
            val intent = StreamingFlightResultDetailsActivity.buildIntent(
                activity,
                request,
                bagsFeeEnabled ?: false,
                result!!,
                null,
                tripId,
                vestigoActivityInfoExtractor.extractActivityInfo(activity)
            )
            activity.startActivity(intent)
        }

        /**
         * Uses the shorter buildIntent overload, which takes the resultId in place of a result
         * object and bags flag.
         */
        private fun onTripEventItemClicked(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) =
            activity.startActivity(
                StreamingFlightResultDetailsActivity.buildIntent(
                    activity,
                    request,
                    resultId,
                    tripId,
                    vestigoActivityInfoExtractor.extractActivityInfo(activity)
                )
            )

    }

    data class HotelClickedData(
        val result: HotelResult,
        val request: StaysSearchRequest,
        val tripId: String
    ) : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            val hotelId = result.sharingPath
            // Details can only be opened for results that have a sharing path.
            if (hotelId.isNullOrEmpty()) return
            // Sends the hotel's starsProhibited flag as its own argument as well as inside the
            // full result.
            val intent = HotelResultDetailsActivity.buildIntentForTrips(
                activity,
                request,
                result.starsProhibited,
                result,
                null,
                tripId,
                vestigoActivityInfoExtractor.extractActivityInfo(activity)
            )
            activity.startActivity(intent)
        }
    }

    data class TripDetailsCartItemClicked(
        private val eventDetails: EventDetails,
        private val pollResponse: StreamingPollResponse?,
        private val priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus?
    ) : CartAction() {
        override fun execute(activity: Activity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) {
            (activity as? TripDetailsActivity)?.run {
                // A poll response with results opens the event. Otherwise a STARTED or NEXT
                // update on an online device is left alone. Every other case asks for a price
                // update: no status, any other status, or an offline device even while an update
                // is running.
                if (pollResponse != null && pollResponse.rawResultsCount > 0) {
                    // The alert is looked up on the TripDetailsActivity receiver of run and handed
                    // to the visitor.
                    val alert = getAlertFor(eventDetails)
                    val intentVisitor = TripEventIntentVisitor(activity, pollResponse, alert, vestigoActivityInfoExtractor)
                    // The visitor returns the intent that startActivity opens, so the screen that
                    // opens depends on the event's type.
                    activity.startActivity(eventDetails.accept(intentVisitor))
                } else if ((priceUpdateStatus == TripTimelineAdapter.PriceUpdateStatus.STARTED ||
                    priceUpdateStatus == TripTimelineAdapter.PriceUpdateStatus.NEXT) &&
                    !NetworkUtils.deviceIsOffline(activity.applicationContext)
                ) {
                    // Sync is currently in progress: do not start sync again.
                    return@run
                } else {
                    // For example, a NEXT status while offline, or a null status with no poll
                    // response, lands here.
                    onUpdatePricePressed()
                }
            }
        }

    }
}
