/*
 * Turns a leg endpoint from a search query into the location type the poll request carries,
 * choosing by location type and, for airports, by the nearby flag; the object wraps the same
 * function so it can be passed as a reference.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.core.iris.AirportsSearchLocation
import com.pelratra.android.core.iris.NearbyAirportsSearchLocation
import com.pelratra.android.core.iris.RegionSearchLocation
import com.pelratra.android.core.iris.SearchLocation
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchQuery.Leg.Location.LocationType

internal fun SearchQuery.Leg.Location.toSearchLocation(): SearchLocation {
    return when (type) {
        LocationType.AIRPORT -> {
            // A nearby airport sends only its code; otherwise the code is wrapped in a one-element
            // airport list.
            if (isNearby) {
                NearbyAirportsSearchLocation(code)
            } else {
                AirportsSearchLocation(listOf(code))
            }
        }
        LocationType.REGION -> {
            RegionSearchLocation.RegionCodeSearchLocation(code)
        }
        LocationType.FREE_REGION -> {
            RegionSearchLocation.FreeRegionSearchLocation(code)
        }
    }
}

/**
 * The same mapping as a plain function, for callers that pass it as a function reference.
 */
internal object SearchLocationMapper {
    fun toSearchLocation(location: SearchQuery.Leg.Location): SearchLocation = location.toSearchLocation()
}
