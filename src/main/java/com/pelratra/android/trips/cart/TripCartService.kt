package com.pelratra.android.trips.cart

import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import g.b.m.b.d0
import g.b.m.b.e_2
import g.b.m.b.n

interface TripCartService {

    fun findActiveCart(): n<TripDetails>

    fun findActiveCarts(): d0<List<TripDetails>>

    /**
     * tripId is optional, like AddItemRequest.tripId; the other three ids are required.
     */
    fun addItemToCart(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        tripId: String?
    ): d0<TripDetails>

    fun removeItemFromCart(tripId: String, tripEventId: Int): d0<TripDetails>

    /**
     * Only sourceTripId is required; both destination arguments may be null, as in
     * MoveItemsRequest.
     */
    fun moveItems(sourceTripId: String, destinationTripId: String?, destinationTripName: String?): d0<TripDetailsResponse>

    fun removeItemsFromCart(tripId: String): e_2
}
