/*
 * Turns flight, car, stay and package search location parameters into one VestigoSmartyInputData,
 * which pairs an id with a Smarty location type key. The flight, car and package methods read
 * every candidate id first, then keep the first non-null one in a fixed priority order. So a
 * parameter object carrying both a city id and an airport code reports the city. The stay method
 * instead switches on the declared location type and casts locationID to the subtype that type
 * implies. Every method returns null for null input or when nothing matches, and no state is kept
 * between calls.
 */
package com.pelratra.android.appbase.vestigo

import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams

/**
 * Default factory used for creating Vestigo Smarty Input Data objects.
 */
class DefaultVestigoSmartyInputFactory : VestigoSmartyInputFactory {
    /**
     * Creates the Smarty input data for vertical flight with given parameters.
     *
     * @param locationParams holds the location data
     * @return the Smarty input data, or null if no location id is set
     */
    override fun createVestigoFlightSmartyInputData(locationParams: FlightSearchAirportParams?): VestigoSmartyInputData? {
        // Stays null unless one of the branches below assigns it, and that null becomes the return
        // value.
        var vestigoSmartyInputData: VestigoSmartyInputData? = null
        // The safe calls make all four ids null when locationParams is null, so null input skips
        // every branch and returns null without throwing.
        val cityId = locationParams?.getCityId()
        val airportCode = locationParams?.getAirportCode()
        val regionId = locationParams?.getRegionId()
        val freeRegionId = locationParams?.getFreeRegionId()

        // The priority is city, then airport, then region, then free region. For example, cityId
        // "X" with airportCode "Y" gives ("X", CITY key), and the airport is used only when cityId
        // is null.
        if (cityId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(cityId, LocationType.CITY.locationTypeApiKey)
        } else if (airportCode != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(airportCode, LocationType.AIRPORT.locationTypeApiKey)
        } else if (regionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(regionId, LocationType.REGION.locationTypeApiKey)
        } else if (freeRegionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(freeRegionId, LocationType.FREE_REGION.locationTypeApiKey)
        }

        // Returns null only when all four ids are null.
        return vestigoSmartyInputData
    }

    /**
     * Creates the Smarty input data for vertical car with given parameters.
     *
     * @param locationParams holds the location data
     * @return the Smarty input data, or null if no location id is set
     */
    override fun createVestigoCarSmartyInputData(locationParams: CarSearchLocationParams?): VestigoSmartyInputData? {
        // Only the city id and airport code are read here, so cars never report region or free
        // region types.
        var vestigoSmartyInputData: VestigoSmartyInputData? = null
        val cityId = locationParams?.getCityId()
        val airportCode = locationParams?.getAirportCode()

        // City wins over airport, the same as in the flight method, so both set gives the city id
        // with the CITY key.
        if (cityId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(cityId, LocationType.CITY.locationTypeApiKey)
        } else if (airportCode != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(airportCode, LocationType.AIRPORT.locationTypeApiKey)
        }

        return vestigoSmartyInputData
    }

    /**
     * Creates the Smarty input data for vertical stay with given parameters.
     *
     * @param locationParams holds the location data
     * @return the Smarty input data, or null if the location type is not handled
     */
    override fun createVestigoStaySmartyInputData(locationParams: StaysSearchRequestLocation?): VestigoSmartyInputData? {
        // Starts as null so that unhandled location types and null input both fall through to a
        // null result.
        var vestigoSmartyInputData: VestigoSmartyInputData? = null

        // With null locationParams the subject is null and no listed type matches, so the else
        // branch runs and null is returned; a null locationType behaves the same way.
        when (locationParams?.locationType) {
            SearchLocationType.CITY -> {
                // Each branch needs locationID to be the matching non-null subtype. A wrong
                // subtype fails the cast with ClassCastException, and a null id fails the !! with
                // NullPointerException.
                val locationIDCity = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDCity!!.id, LocationType.CITY.locationTypeApiKey)
            }

            // This is the only branch that casts to StaysSearchRequestLocationIDAirport and reads
            // airportCode instead of id.
            SearchLocationType.AIRPORT -> {
                val locationIDAirport = locationParams?.locationID as StaysSearchRequestLocationIDAirport?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDAirport!!.airportCode, LocationType.AIRPORT.locationTypeApiKey)
            }

            // The stays STAY type is reported under the Smarty HOTEL key, so the two sides name
            // this kind differently.
            SearchLocationType.STAY -> {
                val locationIDHotel = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDHotel!!.id, LocationType.HOTEL.locationTypeApiKey)
            }

            // Each remaining branch has the same shape: a cast to
            // StaysSearchRequestLocationIDSimple and its id, paired with the LocationType key of
            // the same name.
            SearchLocationType.COUNTRY -> {
                val locationIDCountry = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDCountry!!.id, LocationType.COUNTRY.locationTypeApiKey)
            }

            SearchLocationType.LANDMARK -> {
                val locationIDLandmark = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDLandmark!!.id, LocationType.LANDMARK.locationTypeApiKey)
            }

            SearchLocationType.REGION -> {
                val locationIDRegion = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDRegion!!.id, LocationType.REGION.locationTypeApiKey)
            }

            SearchLocationType.NEIGHBORHOOD -> {
                val locationIDNeighborhood = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDNeighborhood!!.id, LocationType.NEIGHBORHOOD.locationTypeApiKey)
            }

            SearchLocationType.FREE_REGION -> {
                val locationIDFreeRegion = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDFreeRegion!!.id, LocationType.FREE_REGION.locationTypeApiKey)
            }

            SearchLocationType.ADDRESS -> {
                val locationIDAddress = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDAddress!!.id, LocationType.ADDRESS.locationTypeApiKey)
            }

            // PLACE_ID has no LocationType key here and uses the literal "place" as its type
            // instead.
            SearchLocationType.PLACE_ID -> {
                val locationIDPlace = locationParams?.locationID as StaysSearchRequestLocationIDSimple?
                vestigoSmartyInputData = VestigoSmartyInputData(locationIDPlace!!.id, "place")
            }

            else -> {}
        }

        // Any SearchLocationType not listed above reaches this line with the value still null.
        return vestigoSmartyInputData
    }

    /**
     * The origin overload is chosen by the static argument type and uses the same four-step
     * priority as flights: city, airport, region, free region.
     */
    override fun createVestigoPackageSmartyInputData(locationParams: PackageSearchOriginParams?): VestigoSmartyInputData? {
        var vestigoSmartyInputData: VestigoSmartyInputData? = null
        val cityId = locationParams?.getCityId()
        val airportCode = locationParams?.getAirportCode()
        val regionId = locationParams?.getRegionId()
        val freeRegionId = locationParams?.getFreeRegionId()

        // For example, regionId "R" with freeRegionId "F" gives ("R", REGION key), because region
        // is checked first.
        if (cityId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(cityId, LocationType.CITY.locationTypeApiKey)
        } else if (airportCode != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(airportCode, LocationType.AIRPORT.locationTypeApiKey)
        } else if (regionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(regionId, LocationType.REGION.locationTypeApiKey)
        } else if (freeRegionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(freeRegionId, LocationType.FREE_REGION.locationTypeApiKey)
        }

        return vestigoSmartyInputData
    }

    /**
     * The destination overload reads eight ids, four more than the origin overload: hotel,
     * country, landmark and neighborhood.
     */
    override fun createVestigoPackageSmartyInputData(locationParams: PackageSearchDestinationParams?): VestigoSmartyInputData? {
        var vestigoSmartyInputData: VestigoSmartyInputData? = null
        val cityId = locationParams?.getCityId()
        val airportCode = locationParams?.getAirportCode()
        val hotelId = locationParams?.getHotelId()
        val regionId = locationParams?.getRegionId()
        val freeRegionId = locationParams?.getFreeRegionId()
        val countryId = locationParams?.getCountryId()
        val landmarkId = locationParams?.getLandmarkId()
        val neighborhoodId = locationParams?.getNeighborhoodId()

        // The priority is city, airport, hotel, region, free region, country, landmark,
        // neighborhood. For example, hotelId "H" with countryId "C" gives ("H", HOTEL key),
        // because hotel is checked before country.
        if (cityId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(cityId, LocationType.CITY.locationTypeApiKey)
        } else if (airportCode != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(airportCode, LocationType.AIRPORT.locationTypeApiKey)
        } else if (hotelId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(hotelId, LocationType.HOTEL.locationTypeApiKey)
        } else if (regionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(regionId, LocationType.REGION.locationTypeApiKey)
        } else if (freeRegionId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(freeRegionId, LocationType.FREE_REGION.locationTypeApiKey)
        } else if (countryId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(countryId, LocationType.COUNTRY.locationTypeApiKey)
        } else if (landmarkId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(landmarkId, LocationType.LANDMARK.locationTypeApiKey)
        } else if (neighborhoodId != null) {
            vestigoSmartyInputData = VestigoSmartyInputData(neighborhoodId, LocationType.NEIGHBORHOOD.locationTypeApiKey)
        }

        // Returns null when all eight ids are null or when locationParams itself is null.
        return vestigoSmartyInputData
    }
}
