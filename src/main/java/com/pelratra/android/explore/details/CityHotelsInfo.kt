/*
 * Turns a city's identity, nearest airport and stay dates into hotel search requests. Both
 * builders share the same dates, display name, cross-sell target and occupancy. They differ only
 * in how the location is identified: by city ID or by airport code.
 */
package com.pelratra.android.explore.details

import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate

/**
 * City, airport and dates used to build the hotel search requests for a city.
 */
data class CityHotelsInfo(val airportCode: String, val displayName: String, val cityId: String, val checkInDate: LocalDate, val checkoutDate: LocalDate) {

    /**
     * Builds a city-wide search: the location is identified by cityId with type CITY, and
     * occupancy is HotelsPTCData(1, 1, 0, ...) with the child ages taken from
     * NearbyHotelsViewModel.
     */
    internal fun toFindMoreRequest(): StaysSearchRequest = UIStaysSearchRequest(
        HotelsDatesData(checkInDate, checkoutDate), StaysSearchRequestLocation(
            displayName = displayName,
            searchFormPrimary = displayName,
            locationType = SearchLocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple(cityId),
            cityIdForBuzz = cityId
        ), HotelsPTCData(1, 1, 0, NearbyHotelsViewModel.CHILD_AGES), target = HotelListingSource.CROSS_SELL
    )

    /**
     * Builds the same request as toFindMoreRequest, except that the location is the airport code
     * with type AIRPORT; cityId is still passed as cityIdForBuzz.
     */
    internal fun toHotelsRequest(): StaysSearchRequest = UIStaysSearchRequest(
        HotelsDatesData(checkInDate, checkoutDate), StaysSearchRequestLocation(
            displayName = displayName,
            searchFormPrimary = displayName,
            locationType = SearchLocationType.AIRPORT,
            locationID = StaysSearchRequestLocationIDAirport(airportCode),
            cityIdForBuzz = cityId
        ), HotelsPTCData(1, 1, 0, NearbyHotelsViewModel.CHILD_AGES), target = HotelListingSource.CROSS_SELL
    )
}
