/*
 * Turns a stays search request into the hotel search form data used for tracking. The location
 * goes through two lookups: the first gets an id string from the location id's subtype, and the
 * second gets a type key from the location type. A SearchFormDataLocation is built only when both
 * lookups succeed. Child ages are cut to the declared child count and parsed as integers. Dates,
 * adult count and room count are copied unchanged.
 */
package com.pelratra.android.search.hotels.model.mapping

import com.pelratra.android.appbase.tracking.HotelSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.VestigoSearchMapper
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType

/**
 * Holds no state, so each method depends only on its arguments and calls can come in any order.
 */
class VestigoSearchFormMapper : VestigoSearchMapper {

    /**
     * Returns at most childCount entries; a missing or non-integer age is left out. For example,
     * childCount 3 with ages ["5","x"] gives [5]. A childCount of zero or less gives an empty list.
     */
    override fun mapChildAgesToVestigoChildAges(childCount: Int, childAges: List<String>): List<Int> = buildList {
        (0 until childCount).forEach { index ->
            childAges.getOrNull(index)?.toIntOrNull()?.let { add(it) }
        }
    }

    /**
     * Returns null when either the location's id or its type cannot be resolved.
     */
    override fun mapLocationToVestigoSearchFormLocation(location: StaysSearchRequestLocation): SearchFormDataLocation? {
        // The label in each return@let inside this block refers to the inner let on locationID, so
        // it sets id rather than leaving this function.
        return location.let { searchLocation ->
            val id = searchLocation.locationID?.let { locationID ->
                when (locationID) {
                    is StaysSearchRequestLocationIDSimple -> locationID.id
                    is StaysSearchRequestLocationIDAirport -> locationID.airportCode
                    is StaysSearchRequestLocationIDLatLon -> {
                        val coordinates = locationID.coordinates
                        // Coordinates become "latitude,longitude" in Double text form, so latitude
                        // 48.85 and longitude 2.35 give "48.85,2.35".
                        return@let "${coordinates.latitude},${coordinates.longitude}"
                    }
                    else -> return@let null
                }
            }
            // A null id makes the whole result null, and the location type is then not examined.
            id?.let {
                // PLACE_ID and COORDINATES use literal keys, the other listed types use the Smarty
                // LocationType API key, and any other type gives null.
                val type = when (searchLocation.locationType) {
                    SearchLocationType.PLACE_ID -> "place"
                    SearchLocationType.STAY -> LocationType.HOTEL.locationTypeApiKey
                    SearchLocationType.AIRPORT -> LocationType.AIRPORT.locationTypeApiKey
                    SearchLocationType.ADDRESS -> LocationType.ADDRESS.locationTypeApiKey
                    SearchLocationType.COUNTRY -> LocationType.COUNTRY.locationTypeApiKey
                    SearchLocationType.FREE_REGION -> LocationType.FREE_REGION.locationTypeApiKey
                    SearchLocationType.REGION -> LocationType.REGION.locationTypeApiKey
                    SearchLocationType.LANDMARK -> LocationType.LANDMARK.locationTypeApiKey
                    SearchLocationType.NEIGHBORHOOD -> LocationType.NEIGHBORHOOD.locationTypeApiKey
                    SearchLocationType.CITY -> LocationType.CITY.locationTypeApiKey
                    SearchLocationType.COORDINATES -> "point"
                    else -> null
                }
                // Both id and type are non-null here, so the location pairs the resolved id with
                // its type key.
                type?.let { SearchFormDataLocation(id, type) }
            }
        }
    }

    /**
     * The destination may be null when the location cannot be resolved, while the other fields are
     * always filled.
     */
    override fun mapRequestToVestigoSearchFormData(request: StaysSearchRequest) =
        HotelSearchFormData(
            destination = mapLocationToVestigoSearchFormLocation(request.location),
            checkIn = request.dates.checkIn,
            checkout = request.dates.checkOut,
            adultCount = request.ptc.adultCount,
            // An age not chosen yet (null) reads as text that is no number, so it is left out.
            childAges = mapChildAgesToVestigoChildAges(request.ptc.childCount, request.ptc.childAges.map { it.orEmpty() }),
            roomCount = request.ptc.roomCount,
        )
}
