/*
 * Groups the click and action callbacks for flight, hotel and car search groups into one sealed
 * hierarchy, so a `when` over InteractionBundle can be exhaustive. Callers pass only the lambdas
 * they need; the rest stay no-ops.
 */
package com.pelratra.android.trips.savetotrips

import android.content.Context
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest

/**
 * Callbacks for interactions with search groups and their items. Every callback defaults to a no-op.
 */
sealed class InteractionBundle {
    /**
     * onSearchResultClicked passes a Boolean along with the request and result. onSavedItemClicked
     * gets a String instead of a result object.
     */
    class FlightInteractionBundle(
        val removeGroupAction: (List<Int>) -> Unit = { },
        val runSearchForGroupAction: (Context, StreamingFlightSearchRequest) -> Unit = { _, _ -> },
        val onSearchResultClicked: (StreamingFlightSearchRequest, Boolean, MergedFlightSearchResult) -> Unit = { _, _, _ -> },
        val onSavedItemClicked: (StreamingFlightSearchRequest, String) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> }) : InteractionBundle()

    /**
     * Unlike the flight bundle, onSearchResultClicked also gets a Context, and onSavedItemClicked
     * gets the full HotelResult.
     */
    class HotelInteractionBundle(
        val removeGroupAction: (List<Int>) -> Unit = { },
        val runSearchForGroupAction: (Context, StaysSearchRequest) -> Unit = { _, _ -> },
        val onSearchResultClicked: (Context, StaysSearchRequest, HotelResult) -> Unit = { _, _, _ -> },
        val onSavedItemClicked: (StaysSearchRequest, HotelResult) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> }) : InteractionBundle()

    /**
     * Has no result-click or saved-item callbacks, so car items can only report group removal,
     * rerunning a search and badge clicks.
     */
    class CarInteractionBundle(
        val removeGroupAction: (List<Int>) -> Unit = { },
        val runSearchForGroupAction: (Context, StreamingCarSearchRequest) -> Unit = { _, _ -> },
        val onSavedBadgeClicked: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, _, _, _ -> }) : InteractionBundle()

    /**
     * Holds one bundle per vertical. ItemInteractionBundles() with no arguments ignores every
     * interaction, and a caller can override just one vertical.
     */
    class ItemInteractionBundles(
        val flightItemInteractionBundle: FlightInteractionBundle = FlightInteractionBundle(),
        val hotelItemInteractionBundle: HotelInteractionBundle = HotelInteractionBundle(),
        val carItemInteractionBundle: CarInteractionBundle = CarInteractionBundle()
    ) : InteractionBundle()
}
