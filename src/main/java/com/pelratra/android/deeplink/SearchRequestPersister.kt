/*
 * Declares persistence for stays, flight, car and ground-transfer search requests. Stays are
 * persisted with no return value. The other three return a Single of the same request type, so
 * their result arrives asynchronously. The flight and car methods also update the request before
 * it is stored.
 */
package com.pelratra.android.deeplink

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import io.reactivex.rxjava3.core.Single

interface SearchRequestPersister {

    // ------------------------------------------------------
    // Persist basic search request
    // ------------------------------------------------------

    fun persistStaysRequest(staysSearchRequest: StaysSearchRequest)

    // ------------------------------------------------------
    // Persist updated search request
    // ------------------------------------------------------

    fun updateAndPersistFlightsRequest(flightSearchRequest: StreamingFlightSearchRequest): Single<StreamingFlightSearchRequest>

    /**
     * Like the flights method, the car request comes back through a Single rather than being
     * stored synchronously.
     */
    fun updateAndPersistCarsRequest(carSearchRequest: StreamingCarSearchRequest): Single<StreamingCarSearchRequest>

    /**
     * Unlike flights and cars, the name promises only persistence, not an update, though it still
     * returns the request in a Single.
     */
    fun persistGroundTransferRequest(gtSearchRequest: StreamingGroundTransportationSearchRequest): Single<StreamingGroundTransportationSearchRequest>

}
