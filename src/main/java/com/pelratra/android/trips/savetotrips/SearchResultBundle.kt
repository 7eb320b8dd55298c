/*
 * Bundles one search result snapshot per vertical: flight, hotel or car. Because the class is
 * sealed, a `when` over it can be exhaustive. Flight and hotel results carry a currency and search
 * id alongside the request. Car results carry only the request and poll response.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState

sealed class SearchResultBundle {
    data class Flight(
        val currencyCode: String,
        val searchId: String,
        val request: StreamingFlightSearchRequest,
        val pollResponse: FlightPollResponse,
        val searchState: FlightSearchState?
    ) : SearchResultBundle()

    data class Hotel(
        val currencyCode: String,
        val searchId: String,
        val request: StaysSearchRequest,
        val allResults: List<HotelResult>,
        val locationType: SearchLocationCategory?
    ) : SearchResultBundle()

    data class Car(
        val request: StreamingCarSearchRequest,
        val pollResponse: CarPollResponse
    ) : SearchResultBundle()
}
