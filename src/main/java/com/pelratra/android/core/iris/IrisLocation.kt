/*
 * Converts the app's different search inputs (flight, stays, car and package params, and Smarty
 * results) into one Iris location: a kind, plus either a query string or a coordinate point. Each
 * constructor checks its input's fields or types in a fixed priority order and takes the first
 * present one, falling back to CITY with a display name when none applies. Every path assigns all
 * three fields, and only the POINT kind gets a point, always with a null query. equals and
 * hashCode use the same three fields, so locations built from different inputs are equal when they
 * map alike.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams

class IrisLocation {

    /**
     * Serialized with the LocationKind annotation strings, e.g. FREE_REGION as "freeregion".
     */
    @SerializedName("locationType")
    val locationType: LocationKind

    /**
     * ID, airport code or display name for non-point kinds; null when locationType is POINT.
     */
    @SerializedName("locationQuery")
    val locationQuery: String?

    @SerializedName("point")
    val point: IrisNamedPoint?

    constructor(params: FlightSearchAirportParams) {
        point = null
        // Airport code wins over city, region and free-region IDs; e.g. params with both
        // airportCode and cityId set give AIRPORT queried by the airport code. With none set,
        // falls back to CITY queried by display name.
        when {
            params.airportCode != null -> {
                locationType = LocationKind.AIRPORT
                locationQuery = params.airportCode
            }
            params.cityId != null -> {
                locationType = LocationKind.CITY
                locationQuery = params.cityId
            }
            params.regionId != null -> {
                locationType = LocationKind.REGION
                locationQuery = params.regionId
            }
            params.freeRegionId != null -> {
                locationType = LocationKind.FREE_REGION
                locationQuery = params.freeRegionId
            }
            else -> {
                locationType = LocationKind.CITY
                locationQuery = params.displayName
            }
        }
    }

    /**
     * Equal when kind, query and point all match; the source params type is not kept, so a flight
     * input and a car input that each hold only the same airportCode compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IrisLocation) {
            return ((locationType == other.locationType)
                    && (locationQuery == other.locationQuery)
                    && (point == other.point))
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds in the same three fields as equals, so equal locations produce equal hashes.
        var result = HashCodeUtils.hashCode(locationType)
        result = HashCodeUtils.updateHash(result, locationQuery)
        result = HashCodeUtils.updateHash(result, point)
        return result
    }

    constructor(params: StaysSearchRequestLocation) {
        // Coordinates are handled first because they yield a point instead of a query; locationID
        // must then be a StaysSearchRequestLocationIDLatLon or the cast throws ClassCastException.
        if (params.locationType === SearchLocationType.COORDINATES) {
            val coordinates = (params.locationID as StaysSearchRequestLocationIDLatLon).coordinates
            locationType = LocationKind.POINT
            locationQuery = null
            // The point keeps the display name as its name, unlike the Smarty constructor.
            point = IrisNamedPoint(params.displayName, coordinates.latitude, coordinates.longitude)
        } else {
            point = null
            // Each kind reads its ID from the matching locationID class; only AIRPORT uses
            // StaysSearchRequestLocationIDAirport and its airport code, and a locationID of
            // another class makes the cast throw.
            when (params.locationType) {
                SearchLocationType.STAY -> {
                    locationType = LocationKind.HOTEL
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.ADDRESS -> {
                    locationType = LocationKind.ADDRESS
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.NEIGHBORHOOD -> {
                    locationType = LocationKind.NEIGHBORHOOD
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.LANDMARK -> {
                    locationType = LocationKind.LANDMARK
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.AIRPORT -> {
                    locationType = LocationKind.AIRPORT
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDAirport).airportCode
                }
                SearchLocationType.CITY -> {
                    locationType = LocationKind.CITY
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.REGION -> {
                    locationType = LocationKind.REGION
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.FREE_REGION -> {
                    locationType = LocationKind.FREE_REGION
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                SearchLocationType.COUNTRY -> {
                    locationType = LocationKind.COUNTRY
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                else -> {
                    locationType = LocationKind.CITY
                    locationQuery = params.displayName
                }
            }
        }
    }

    constructor(params: CarSearchLocationParams) {
        point = null
        // Address comes first here and is queried by the address text itself, then airport code,
        // then city ID; no region or country kinds are produced.
        when {
            params.address != null -> {
                locationType = LocationKind.ADDRESS
                locationQuery = params.address
            }
            params.airportCode != null -> {
                locationType = LocationKind.AIRPORT
                locationQuery = params.airportCode
            }
            params.cityId != null -> {
                locationType = LocationKind.CITY
                locationQuery = params.cityId
            }
            else -> {
                locationType = LocationKind.CITY
                locationQuery = params.displayName
            }
        }
    }

    constructor(params: PackageSearchOriginParams) {
        point = null
        // Same priority as the flight constructor: airport, city, region, free region, else CITY
        // by display name.
        when {
            params.airportCode != null -> {
                locationType = LocationKind.AIRPORT
                locationQuery = params.airportCode
            }
            params.cityId != null -> {
                locationType = LocationKind.CITY
                locationQuery = params.cityId
            }
            params.regionId != null -> {
                locationType = LocationKind.REGION
                locationQuery = params.regionId
            }
            params.freeRegionId != null -> {
                locationType = LocationKind.FREE_REGION
                locationQuery = params.freeRegionId
            }
            else -> {
                locationType = LocationKind.CITY
                locationQuery = params.displayName
            }
        }
    }

    constructor(params: PackageSearchDestinationParams) {
        point = null
        // Checks from narrowest to widest: hotel, neighborhood, landmark, airport, city, region,
        // free region, country; the first non-null ID decides, e.g. hotelId and cityId both set
        // give HOTEL.
        when {
            params.hotelId != null -> {
                locationType = LocationKind.HOTEL
                locationQuery = params.hotelId
            }
            params.neighborhoodId != null -> {
                locationType = LocationKind.NEIGHBORHOOD
                locationQuery = params.neighborhoodId
            }
            params.landmarkId != null -> {
                locationType = LocationKind.LANDMARK
                locationQuery = params.landmarkId
            }
            params.airportCode != null -> {
                locationType = LocationKind.AIRPORT
                locationQuery = params.airportCode
            }
            params.cityId != null -> {
                locationType = LocationKind.CITY
                locationQuery = params.cityId
            }
            params.regionId != null -> {
                locationType = LocationKind.REGION
                locationQuery = params.regionId
            }
            params.freeRegionId != null -> {
                locationType = LocationKind.FREE_REGION
                locationQuery = params.freeRegionId
            }
            params.countryId != null -> {
                locationType = LocationKind.COUNTRY
                locationQuery = params.countryId
            }
            else -> {
                locationType = LocationKind.CITY
                locationQuery = params.displayName
            }
        }
    }

    /**
     * shouldUseLocationPoint asks for a POINT, but it takes effect only when the result is a
     * SmartyLatLonResultBase with non-null coordinates; otherwise the result's type picks the
     * kind.
     */
    constructor(smartyResult: SmartyResultBase, shouldUseLocationPoint: Boolean) {
        val coordinates: LatLng?
        coordinates = if (shouldUseLocationPoint && smartyResult is SmartyLatLonResultBase) {
            smartyResult.coordinates
        } else {
            null
        }
        if (coordinates != null) {
            locationType = LocationKind.POINT
            locationQuery = null
            // The point here gets no name, so name stays null.
            point = IrisNamedPoint(lat = coordinates.latitude, lng = coordinates.longitude)
        } else {
            // Types are tested in this order and the first match wins, so a result passing more
            // than one check takes the earlier kind.
            when {
                smartyResult is SmartyResultHotel -> {
                    locationType = LocationKind.HOTEL
                    locationQuery = smartyResult.hotelId
                }
                smartyResult is SmartyResultAirport -> {
                    locationType = LocationKind.AIRPORT
                    locationQuery = smartyResult.airportCode
                }
                smartyResult is SmartyResultLandmark -> {
                    locationType = LocationKind.LANDMARK
                    locationQuery = smartyResult.landmarkId
                }
                // The address kind is queried by display name rather than an ID.
                smartyResult is SmartyResultAddress -> {
                    locationType = LocationKind.ADDRESS
                    locationQuery = smartyResult.displayName
                }
                smartyResult is SmartyResultNeighborhood -> {
                    locationType = LocationKind.NEIGHBORHOOD
                    locationQuery = smartyResult.neighborhoodId
                }
                smartyResult is SmartyResultCity -> {
                    locationType = LocationKind.CITY
                    locationQuery = smartyResult.cityId
                }
                smartyResult is SmartyResultRegion -> {
                    locationType = LocationKind.REGION
                    locationQuery = smartyResult.regionId
                }
                smartyResult is SmartyResultFreeRegion -> {
                    locationType = LocationKind.FREE_REGION
                    locationQuery = smartyResult.freeRegionId
                }
                smartyResult is SmartyResultCountry -> {
                    locationType = LocationKind.COUNTRY
                    locationQuery = smartyResult.countryId
                }
                else -> {
                    locationType = LocationKind.CITY
                    locationQuery = smartyResult.localizedDisplayName
                }
            }
            // Set after the when so every non-point path leaves point null.
            point = null
        }
    }


    /**
     * Kinds sent to Iris; Gson uses the lowercase annotated strings, so renaming a constant keeps
     * the wire value but changing an annotation does not.
     */
    enum class LocationKind {
        @SerializedName("hotel")
        HOTEL,

        @SerializedName("airport")
        AIRPORT,

        @SerializedName("landmark")
        LANDMARK,

        @SerializedName("address")
        ADDRESS,

        @SerializedName("neighborhood")
        NEIGHBORHOOD,

        @SerializedName("city")
        CITY,

        @SerializedName("freeregion")
        FREE_REGION,

        @SerializedName("region")
        REGION,

        @SerializedName("country")
        COUNTRY,

        /**
         * From these constructors, the only kind paired with a non-null point and a null
         * locationQuery.
         */
        @SerializedName("point")
        POINT,
    }
}
