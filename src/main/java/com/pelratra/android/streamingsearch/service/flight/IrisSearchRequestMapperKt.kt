/*
 * Converts a StreamingFlightSearchRequest into the SearchQuery for an Iris flight search.
 * toIrisSearchRequest is the entry point: it calls the private mappers for passengers, cabin
 * class, legs, price mode and payment methods. It also reads the currency, payment methods and
 * price option from global app settings at the moment it is called. Each leg's endpoints go
 * through toIrisLocation, which picks a free region, a region or an airport. A missing cabin class
 * or an unsupported price basis throws instead of producing a partial query.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.search.filters.model.PriceBasis
import com.pelratra.android.search.flight.model.CabinClass as FlightCabinClass
import com.pelratra.android.flights.filter.model.DateFlexibility
import com.pelratra.android.flights.filter.model.PassengerTypeClassParameters as PassengerCounts
import com.pelratra.android.flights.filter.model.PriceMode
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchQuery.Leg
import com.pelratra.android.flights.filter.model.SearchQuery.Leg.Location
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg

/**
 * A null cabin class throws IllegalArgumentException with the given message before any mapping
 * happens.
 */
private fun StreamingFlightSearchRequest.mapCabinClass(): CabinClass {
    return when (requireNotNull(cabinClass) { "cabin class cannot be null" }) {
        FlightCabinClass.ECONOMY -> CabinClass.ECONOMY
        FlightCabinClass.PREMIUM_ECONOMY -> CabinClass.PREMIUM_ECONOMY
        FlightCabinClass.BUSINESS -> CabinClass.BUSINESS
        FlightCabinClass.FIRST -> CabinClass.FIRST
    }
}

/**
 * Only departureFlex is used. The when has no else branch, so each DatePickerFlexibleDateOption
 * value needs its own mapping here.
 */
private fun StreamingFlightSearchRequestLeg.mapFlexSearchMode(): DateFlexibility {
    return when (departureFlex) {
        DatePickerFlexibleDateOption.EXACT -> DateFlexibility.EXACT
        DatePickerFlexibleDateOption.MINUS_ONE_DAYS -> DateFlexibility.MINUS_ONE
        DatePickerFlexibleDateOption.PLUS_ONE_DAY -> DateFlexibility.PLUS_ONE
        DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY -> DateFlexibility.PLUS_MINUS_ONE
        DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS -> DateFlexibility.PLUS_MINUS_TWO
        DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS -> DateFlexibility.PLUS_MINUS_THREE
    }
}

/**
 * Keeps the legs in request order; each leg's origin and destination become Iris locations.
 */
private fun StreamingFlightSearchRequest.mapLegs() = legs.map { leg ->
    Leg(leg.origin.toIrisLocation(), leg.destination.toIrisLocation(), leg.departureDate, leg.mapFlexSearchMode())
}

/**
 * Copies each passenger-type count field by field, with no totals or checks applied.
 */
private fun StreamingFlightSearchRequest.mapPassengerCount(): PassengerCounts {
    return PassengerCounts(
        infantInLapCount = ptcParams.lapInfantsCount,
        infantInSeatCount = ptcParams.seatInfantsCount,
        childCount = ptcParams.childrenCount,
        youthCount = ptcParams.youthsCount,
        adultCount = ptcParams.adultsCount,
        studentCount = ptcParams.studentsCount,
        seniorCount = ptcParams.seniorsCount
    )
}

/**
 * Returns the stored payment methods as a set only when the user chose them. If nothing is stored,
 * or the selection is not user-made, the result is null.
 */
private fun mapPaymentMethods(): Set<String>? {
    return AppSettings.getSelectedPaymentMethods()?.let {
        when {
            AppSettings.hasUserSelectedPaymentMethods() -> it.toSet()
            else -> null
        }
    }
}

/**
 * Only the daily-taxes and total-taxes bases are supported; any other current flight price option
 * throws IllegalArgumentException.
 */
private fun mapPriceMode(): PriceMode {
    return when (PriceOption.getFlightsPriceOption().filterPriceMode) {
        PriceBasis.DAILY_TAXES -> PriceMode.PER_PERSON
        PriceBasis.TOTAL_TAXES -> PriceMode.TOTAL
        else -> throw IllegalArgumentException("unsupported price mode")
    }
}

/**
 * A free region wins over a region, and a region wins over an airport. For example, with both
 * freeRegionId and regionId set, the free region id is sent as a FREE_REGION location.
 */
fun FlightSearchAirportParams.toIrisLocation(): Location {

    val locationType = when {
        freeRegionId != null -> Location.LocationType.FREE_REGION
        regionId != null -> Location.LocationType.REGION
        else -> Location.LocationType.AIRPORT
    }

    val locationId = when (locationType) {
        Location.LocationType.AIRPORT -> airportCode
        // The !! holds because locationType was chosen only when this id is non-null.
        Location.LocationType.REGION -> regionId!!
        Location.LocationType.FREE_REGION -> freeRegionId!!
    }

    // Nearby airports are requested only for an airport location, so region locations always send
    // false.
    val isIncludeNearby = (locationType == Location.LocationType.AIRPORT) && isIncludeNearbyAirports()

    return Location(locationType, locationId, isIncludeNearby)
}

fun StreamingFlightSearchRequest.toIrisSearchRequest(): SearchQuery {
    return SearchQuery(
        passengerCount = mapPassengerCount(),
        cabinClass = mapCabinClass(),
        checkedBagCount = checkedBagsCount,
        carryOnBagCount = carryOnBagsCount,
        priceMode = mapPriceMode(),
        paymentMethods = mapPaymentMethods(),
        currencyCode = AppSettings.getCurrencyCode(),
        legs = mapLegs(),
        // The filter state a deep link asked for wins over the one the client kept.
        serializedFilters = encodedDeeplinkFilterState ?: encodedClientFilterState,
        bookingOptionFilters = null
    )
}
