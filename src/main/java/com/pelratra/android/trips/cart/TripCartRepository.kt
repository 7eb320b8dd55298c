/*
 * Carries out cart changes by calling CartApi and then refreshing or deleting the locally held
 * trip data through the summaries and details controllers, so local trips follow what the server
 * now holds. Each method first waits for the cart endpoint's response and then chains the trip
 * work that the response calls for. Errors from the cart call reach the caller; only addItemToCart
 * turns errors from its refresh step into a default response.
 */
package com.pelratra.android.trips.cart

import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TripCartRepository(
    private val tripsController: TripsAdapterItemsProvider
) : TripCartService, KoinComponent {

    /**
     * Resolved from Koin on every access, not kept in a field.
     */
    private val retrofitService: CartApi
        get() = get()

    override fun addItemToCart(searchId: String, resultId: String, bookingOptionId: String, tripId: String?): Single<TripDetails> {
        return retrofitService.addItemToCart(
            AddItemRequest(
                searchId,
                resultId,
                bookingOptionId,
                tripId
            )
        ).flatMap { addItemResponse ->

            tripsController.tripsSummariesController.refreshTripsSummaries()
                .flatMap {
                    // Summaries are refreshed before the added item's trip details. If the details
                    // refresh emits nothing, single supplies a default TripDetailsResponse, and
                    // the onErrorReturn below does the same for refresh errors, so a successful
                    // add is never failed by them.
                    tripsController.tripsDetailsController.refreshTripDetails(addItemResponse.encodedTripId)
                        .single(TripDetailsResponse())
                }
                // Don't fail if an error occurred in the Trips API
                .onErrorReturn { TripDetailsResponse() }
                .map { it.trip }
        }
    }

    override fun findActiveCart(): Maybe<TripDetails> {
        return retrofitService.findActiveCarts(true)
            .flatMapMaybe { cartsResponse ->
                if (cartsResponse.activeCarts.isEmpty()) {
                    Maybe.empty<TripDetails>()
                } else {
                    // Only the first active cart is used. firstElement takes the first emission of
                    // getTripDetails and ignores any later updates, while an empty carts list
                    // completes without a value.
                    tripsController.tripsDetailsController.getTripDetails(cartsResponse.activeCarts.first().encodedTripId).firstElement().map { it.trip }
                }
            }
    }

    /**
     * An empty carts list is filtered into an empty Maybe, so the result is an empty list.
     * Otherwise the details of each cart are fetched through flatMap, which may finish out of cart
     * order, and toList emits only after every per-cart stream completes.
     */
    override fun findActiveCarts(): Single<List<TripDetails>> {
        return retrofitService.findActiveCarts(true)
            .filter { cartsResponse -> cartsResponse.activeCarts.isNotEmpty() }
            .flatMapObservable { cartsResponse -> Observable.fromIterable(cartsResponse.activeCarts) }
            .flatMap { tripsController.tripsDetailsController.getTripDetails(it.encodedTripId).map { tripDetails -> tripDetails.trip } }
            .toList()
    }

    override fun moveItems(sourceTripId: String, destinationTripId: String?, destinationTripName: String?): Single<TripDetailsResponse> {
        // With neither a destination ID nor a name there is nothing to move, so no request is sent
        // and the source's current details are returned, or a default if none are emitted.
        return if (destinationTripId.isNullOrEmpty() && destinationTripName.isNullOrEmpty()) {
            tripsController.tripsDetailsController.getTripDetails(sourceTripId).first(TripDetailsResponse())
        } else {
            retrofitService.moveItems(MoveItemsRequest(sourceTripId, destinationTripId, destinationTripName)).flatMap { moveItemsResponse ->
                val sourceObservable: Observable<TripDetailsResponse> = if (moveItemsResponse.sourceTripRemoved) {
                    // fromCallable defers the local deletes until zip subscribes, which happens
                    // after the summaries refresh has emitted.
                    Observable.fromCallable {
                        tripsController.tripsSummariesController.dbDelegate.deleteTrip(sourceTripId)
                        tripsController.tripsDetailsController.tripDetailsDbDelegate.deleteTrip(sourceTripId)
                        TripDetailsResponse()
                    }
                } else {
                    tripsController.tripsDetailsController.refreshTripDetails(sourceTripId)
                }

                tripsController.tripsSummariesController.refreshTripsSummaries()
                    .flatMap {
                        // zip pairs the first emission of each side. If the source trip was
                        // removed, the destination is returned, otherwise the source. first
                        // supplies a default when either side completes empty.
                        Observable.zip(
                            sourceObservable,
                            tripsController.tripsDetailsController.refreshTripDetails(moveItemsResponse.destinationEncodedTripId),
                            { source, destination -> if (moveItemsResponse.sourceTripRemoved) destination else source }
                        ).first(TripDetailsResponse())
                    }
            }
        }
    }

    override fun removeItemFromCart(tripId: String, tripEventId: Int): Single<TripDetails> {
        return retrofitService.deleteCartItem(tripEventId)
            .flatMap { deleteItemResponse ->
                if (deleteItemResponse.tripRemoved) {
                    // When the server reports that the trip is gone, the trip is deleted locally
                    // instead of being refreshed.
                    tripsController.tripsDetailsController.deleteTrip(tripId).map { tripDetailsResponse -> tripDetailsResponse.trip }
                } else {
                    tripsController.tripsDetailsController.refreshTripDetails(tripId).single(TripDetailsResponse()).map { tripDetailsResponse -> tripDetailsResponse.trip }
                }
            }
    }

    override fun removeItemsFromCart(tripId: String): Completable {
        return retrofitService.deleteCartItems(tripId)
            .flatMapCompletable { deleteItemResponse ->
                if (deleteItemResponse.tripRemoved) {
                    // Only completion or an error matters here, so the emitted values of both
                    // branches are discarded.
                    tripsController.tripsDetailsController.deleteTrip(tripId)
                        .ignoreElement()
                } else {
                    tripsController.tripsDetailsController.refreshTripDetails(tripId).ignoreElements()
                }
            }
    }
}
