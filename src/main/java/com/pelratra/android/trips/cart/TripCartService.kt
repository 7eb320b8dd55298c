/*
 * Cart operations on trips exposed as RxJava types: lookups use Maybe or Single, item edits return
 * TripDetails, and bulk removal signals only completion.
 */
package com.pelratra.android.trips.cart

import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface TripCartService {

    /**
     * Maybe, so this can complete empty when no cart is found.
     */
    fun findActiveCart(): Maybe<TripDetails>

    fun findActiveCarts(): Single<List<TripDetails>>

    fun addItemToCart(
        searchId: String,
        resultId: String,
        bookingOptionId: String,
        tripId: String?
    ): Single<TripDetails>

    fun removeItemFromCart(tripId: String, tripEventId: Int): Single<TripDetails>

    /**
     * Returns TripDetailsResponse, not TripDetails; both destination arguments are nullable.
     */
    fun moveItems(sourceTripId: String, destinationTripId: String?, destinationTripName: String?): Single<TripDetailsResponse>

    fun removeItemsFromCart(tripId: String): Completable
}
