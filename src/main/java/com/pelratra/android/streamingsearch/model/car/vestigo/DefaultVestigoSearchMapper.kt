/*
 * Builds tracking form data from a car search request: each location goes through
 * createVestigoLocation, and each date is joined with its time into one date-time. The drop-off
 * location stays null when isSameDropOff is true or the request has no drop-off.
 */
package com.pelratra.android.streamingsearch.model.car.vestigo

import com.pelratra.android.appbase.tracking.CarSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.car.VestigoSearchMapper

class DefaultVestigoSearchMapper : VestigoSearchMapper {

    override fun mapToVestigoCarSearchFormData(
        request: StreamingCarSearchRequest,
        isSameDropOff: Boolean
    ): CarSearchFormData {
        val pickupLocation = request.pickupLocation
        val pickupLocationParams = createVestigoLocation(pickupLocation)
        // The drop-off location is only tracked when it differs from the pickup
        val dropOffLocationParams = request.dropoffLocation
            ?.takeIf { !isSameDropOff }
            ?.let { createVestigoLocation(it) }
        // Pickup and drop-off are each combined separately, so a pickup date with a 10:00 pickup
        // time becomes that day at 10:00.
        val pickupDateTime = request.pickupDate.atTime(request.pickupTime)
        val dropOffDateTime = request.dropoffDate.atTime(request.dropoffTime)
        return CarSearchFormData(
            pickupLocationParams,
            dropOffLocationParams,
            pickupDateTime,
            dropOffDateTime
        )
    }

    override fun createVestigoLocation(params: CarSearchLocationParams): SearchFormDataLocation {
        // Checks run in the order city, airport, address, so params with both a cityId and an
        // airportCode are tracked as a city. With none of the three set, the method throws
        // IllegalArgumentException without a message.
        return when {
            params.cityId != null -> SearchFormDataLocation(
                params.cityId,
                SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey
            )
            params.airportCode != null -> SearchFormDataLocation(
                params.airportCode,
                SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey
            )
            params.address != null -> SearchFormDataLocation(
                params.address!!,
                SmartyResultDeserializer.LocationType.ADDRESS.locationTypeApiKey
            )
            else -> throw IllegalArgumentException()
        }
    }
}
