/*
 * Turns a front-door stays search form into a UI stays search request built from dates, location
 * and guest data. The form's IrisLocation is mapped to a request location carrying a name, an
 * address, a location type and a kind-specific id. A form with no search location yields null.
 * Otherwise the dates and the room, adult and child counts must all be present, or the non-null
 * assertions throw.
 */
package com.pelratra.android.frontdoor.mapping

import com.pelratra.android.core.iris.IrisLocation
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchform.SearchFormHotels
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple

private fun IrisLocation.toHotelSearchLocationParams(displayName: String?): StaysSearchRequestLocation {
    // The name prefers the display name, then the raw query, then an empty string.
    val locationName = displayName ?: locationQuery ?: ""
    // addresses keep their raw query, everything else uses the display name
    val address = if (locationType == IrisLocation.LocationKind.ADDRESS) {
        locationQuery ?: locationName
    } else {
        locationName
    }
    return StaysSearchRequestLocation(
        locationName, locationName, address, null, null, null, null, null,
        when (locationType) {
            // Any kind not listed below falls back to CITY.
            IrisLocation.LocationKind.REGION -> SearchLocationType.REGION
            IrisLocation.LocationKind.FREE_REGION -> SearchLocationType.FREE_REGION
            IrisLocation.LocationKind.COUNTRY -> SearchLocationType.COUNTRY
            IrisLocation.LocationKind.ADDRESS -> SearchLocationType.ADDRESS
            IrisLocation.LocationKind.NEIGHBORHOOD -> SearchLocationType.NEIGHBORHOOD
            IrisLocation.LocationKind.AIRPORT -> SearchLocationType.AIRPORT
            IrisLocation.LocationKind.LANDMARK -> SearchLocationType.LANDMARK
            IrisLocation.LocationKind.POINT -> SearchLocationType.COORDINATES
            IrisLocation.LocationKind.HOTEL -> SearchLocationType.STAY
            else -> SearchLocationType.CITY
        },
        when (locationType) {
            // Airports need a non-null query and points need a non-null point, or !! throws; other
            // kinds use the query or an empty string.
            IrisLocation.LocationKind.AIRPORT -> StaysSearchRequestLocationIDAirport(locationQuery!!)
            IrisLocation.LocationKind.POINT -> StaysSearchRequestLocationIDLatLon(LatLng(point!!.lat, point!!.lng))
            else -> StaysSearchRequestLocationIDSimple(locationQuery ?: "")
        }
    )
}

internal fun SearchFormHotels.toSearchRequest(): StaysSearchRequest? {
    // The localized name from the location info is preferred over the query for display.
    val searchLocation = searchLocation?.toHotelSearchLocationParams(searchLocationInfo?.localizedName)

    // A null location makes the whole result null, even when the dates and guests are filled in.
    return searchLocation?.let {
        UIStaysSearchRequest(
            HotelsDatesData(checkInDate!!, checkOutDate!!),
            it,
            HotelsPTCData(roomCount!!, adultCount!!, childrenCount!!, childAges ?: emptyList())
        )
    }
}
