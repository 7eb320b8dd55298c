/*
 * Builds a front-door StreamingCarSearchRequest from a SearchFormCars form. Each IrisLocation
 * becomes CarSearchLocationParams filled according to its kind, and a missing drop-off falls back
 * to the pick-up values.
 */
package com.pelratra.android.frontdoor.mapping

import com.pelratra.android.core.iris.IrisLocation
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.frontdoor.searchform.SearchFormCars
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import java.time.LocalTime

@Suppress("UnstableApiUsage")
internal fun SearchFormCars.toSearchRequest(): StreamingCarSearchRequest {
    // A form without a drop-off location and info searches a return to the pick-up place.
    val dropOffLocation = dropOffLocation ?: pickUpLocation
    val dropOffLocationInfo = dropOffLocationInfo ?: pickUpLocationInfo
    // Both hours must be set and in 0..23, or this throws; 14 becomes 14:00. A driver age of zero
    // or less is sent as null.
    val builder = StreamingCarSearchRequest(
            pickUpLocation?.toCarSearchLocationParams(pickUpLocationInfo?.localizedName),
            pickUpDate,
            LocalTime.of(pickUpHour!!, 0),
            dropOffLocation?.toCarSearchLocationParams(dropOffLocationInfo?.localizedName),
            dropOffDate,
            LocalTime.of(dropOffHour!!, 0),
            driverAge?.takeIf { it > 0 },
            SearchPageType.FRONT_DOOR,
    )
    return builder
}

/**
 * With no localized name, the raw locationQuery is also shown as the display name.
 */
@Suppress("UnstableApiUsage")
private fun IrisLocation.toCarSearchLocationParams(displayName: String?): CarSearchLocationParams =
        CarSearchLocationParams.Builder()
                .setDisplayName(displayName ?: locationQuery)
                .setSearchFormPrimary(locationQuery)
                .apply {
                    // Any kind not listed falls back to a city id; POINT needs a non-null point.
                    when (locationType) {
                        IrisLocation.LocationKind.AIRPORT -> setAirportCode(locationQuery)
                        IrisLocation.LocationKind.ADDRESS -> setAddress(locationQuery)
                        IrisLocation.LocationKind.POINT -> setTargetLocation(LatLng(point!!.lat, point!!.lng))
                        else -> setCityId(locationQuery)
                    }
                }
                .build()
