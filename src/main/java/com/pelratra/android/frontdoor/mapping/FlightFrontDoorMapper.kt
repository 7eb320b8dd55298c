/*
 * Turns a front-door flight search form into a streaming flight search request. toSearchRequest is
 * the entry point: it maps the passenger list to PtcParams, the cabin class to the flight model's
 * cabin class, and each form leg to a request leg whose origin and destination come from
 * toAirportParams. It then copies the bag choices onto the built request. Missing values fall back
 * to defaults: single adult, economy, and zero checked bags.
 */
package com.pelratra.android.frontdoor.mapping

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.models.FlexDateKey
import com.pelratra.android.core.iris.AirportsSearchLocation
import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.core.iris.NearbyAirportsSearchLocation
import com.pelratra.android.core.iris.PassengerType
import com.pelratra.android.core.iris.RegionSearchLocation
import com.pelratra.android.core.iris.SearchLocation
import com.pelratra.android.search.flight.model.CabinClass as FlightCabinClass
import com.pelratra.android.frontdoor.searchform.SearchFormFlights
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.ptc.PtcParams

private fun SearchLocation.toAirportParams(displayName: String?): FlightSearchAirportParams {
    return FlightSearchAirportParams.Builder().also {
        // Only these three location kinds set fields; any other SearchLocation gives a builder
        // with none of these values set. The localized display name wins over the code.
        when (this) {
            is AirportsSearchLocation -> {
                // first() throws on an empty list, and only the first code is used, so codes [A,
                // B] search A alone.
                val firstAirport = airportCodes.first()

                it.setDisplayName(displayName ?: firstAirport)
                it.setSearchFormPrimary(firstAirport)
                it.setAirportCode(firstAirport)
            }
            is NearbyAirportsSearchLocation -> {
                it.setDisplayName(displayName ?: airportCode)
                it.setSearchFormPrimary(airportCode)
                it.setAirportCode(airportCode)
            }
            is RegionSearchLocation -> {
                it.setDisplayName(displayName ?: regionCode)
                it.setSearchFormPrimary(regionCode)

                // A regionType of exactly "freeRegion" sets the free region id; every other type
                // sets the plain region id, and no airport code is set for regions.
                if (regionType == "freeRegion") {
                    it.setFreeRegionId(regionCode)
                } else {
                    it.setRegionId(regionCode)
                }
            }
        }
    }.build()
}

private fun CabinClass?.toFlightCabinClass(): FlightCabinClass {
    // Null or any unmatched value, ECONOMY included, maps to ECONOMY.
    return when (this) {
        CabinClass.FIRST -> FlightCabinClass.FIRST
        CabinClass.BUSINESS -> FlightCabinClass.BUSINESS
        CabinClass.PREMIUM_ECONOMY -> FlightCabinClass.PREMIUM_ECONOMY
        else -> FlightCabinClass.ECONOMY
    }
}

private fun List<PassengerType>?.toPtcParams(): PtcParams {
    if (this == null) {
        // A null list means a single adult; a non-null list is counted instead.
        return PtcParams.singleAdult()
    }
    // Each count is the number of matching entries, so [ADULT, ADULT, CHILD] gives 2 adults and 1
    // child. buildSafe is handed a single adult as its fallback.
    return PtcParams.PtcParamsBuilder()
        .setAdultsCount(count { it == PassengerType.ADULT })
        .setStudentsCount(count { it == PassengerType.STUDENT })
        .setSeniorsCount(count { it == PassengerType.SENIOR })
        .setYouthsCount(count { it == PassengerType.YOUTH })
        .setChildrenCount(count { it == PassengerType.CHILD })
        .setSeatInfantsCount(count { it == PassengerType.SEAT_INFANT })
        .setLapInfantsCount(count { it == PassengerType.LAP_INFANT })
        .buildSafe(PtcParams.singleAdult())
}

private fun SearchFormFlights.Leg.toRequestLeg(): StreamingFlightSearchRequestLeg {
    // A null origin or destination is passed on as null, but flexMode must be non-null or the !!
    // throws.
    return StreamingFlightSearchRequestLeg.Builder()
        .setOrigin(origin?.toAirportParams(originInfo?.localizedName))
        .setDestination(destination?.toAirportParams(destinationInfo?.localizedName))
        .setDepartureDate(departureDate)
        .setDepartureFlex(DatePickerFlexibleDateOption.fromFlexDateKey(FlexDateKey.fromApiKey(flexMode!!)))
        .build()
}

internal fun SearchFormFlights.toSearchRequest(): StreamingFlightSearchRequest {
    val ptcParams = this.passengers.toPtcParams()
    val cabinClass = this.cabinClass.toFlightCabinClass()
    // A null leg list yields a null leg list in the request, not an empty one.
    val requestBody = this.legs?.map {
        it.toRequestLeg()
    }

    return StreamingFlightSearchRequest(ptcParams, cabinClass, requestBody, SearchPageType.FRONT_DOOR).also {
        it.checkedBagsCount = this.checkedBags ?: 0
        // Only a yes/no flag is kept: carry-on count 2 gives true, while 0 or null gives false.
        it.includeCarryOnFee = (this.carryOnBags ?: 0) > 0
    }
}
