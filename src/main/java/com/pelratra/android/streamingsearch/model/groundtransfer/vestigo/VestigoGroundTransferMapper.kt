/*
 * Converts a ground transfer search request into form data by turning each endpoint into a
 * SearchFormDataLocation made of one id and a location type key. Each endpoint's id is chosen by a
 * fixed precedence, and the date, time and traveler count are passed straight through. Origin and
 * destination accept different id kinds, and either one throws when no accepted id is present.
 */
package com.pelratra.android.streamingsearch.model.groundtransfer.vestigo

import com.pelratra.android.appbase.tracking.GroundTransferSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferVestigoMapper
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest

internal class VestigoGroundTransferMapper : GroundTransferVestigoMapper {

    /**
     * Precedence is hotel, then airport, country, city: a destination with both hotelId and
     * airportCode becomes a HOTEL location. If none of these ids is set, it throws
     * IllegalArgumentException with no message.
     */
    override fun createVestigoDestinationLocation(destination: GroundTransferSearchParams) = with(destination) {
        when {
            hotelId != null -> SearchFormDataLocation(hotelId!!, LocationType.HOTEL.locationTypeApiKey)
            airportCode != null -> SearchFormDataLocation(airportCode!!, LocationType.AIRPORT.locationTypeApiKey)
            countryId != null -> SearchFormDataLocation(countryId!!, LocationType.COUNTRY.locationTypeApiKey)
            cityId != null -> SearchFormDataLocation(cityId!!, LocationType.CITY.locationTypeApiKey)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Origins accept only an airport or city id, so a departure carrying only a hotel or country
     * id throws.
     */
    override fun createVestigoOriginLocation(departure: GroundTransferSearchParams): SearchFormDataLocation =
        with(departure) {
            when {
                airportCode != null -> SearchFormDataLocation(airportCode!!, LocationType.AIRPORT.locationTypeApiKey)
                cityId != null -> SearchFormDataLocation(cityId!!, LocationType.CITY.locationTypeApiKey)
                else -> throw IllegalArgumentException()
            }
        }

    override fun mapToVestigoGroundTransferSearchFormData(request: StreamingGroundTransportationSearchRequest): GroundTransferSearchFormData {
        with(request) {
            // The origin is built first, so if both endpoints lack usable ids, the exception
            // raised comes from the departure.
            return GroundTransferSearchFormData(createVestigoOriginLocation(departure),
                    createVestigoDestinationLocation(destination),
                    departureDate,
                    departureTime,
                    travelers)
        }
    }
}
