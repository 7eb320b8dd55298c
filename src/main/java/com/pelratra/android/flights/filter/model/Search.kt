/*
 * Describes a flight search request as immutable data: passenger, cabin, bag, price and currency
 * settings, plus an ordered list of legs, each with an origin, a destination, a date and a date
 * flexibility mode. Because these are data classes, equality and hashing compare field values, so
 * two queries built with the same fields are equal.
 */
package com.pelratra.android.flights.filter.model

import com.pelratra.android.core.iris.CabinClass
import java.time.LocalDate

/**
 * Unless given, searchId is empty, both bag counts are zero, lastRevision is null, and the four
 * sort orders and fifteen filter categories listed below are offered; every other parameter must
 * be passed, and only paymentMethods, serializedFilters and bookingOptionFilters may be null.
 */
data class SearchQuery (
    val searchId: String = "",
    val passengerCount: PassengerTypeClassParameters,
    val cabinClass: CabinClass,
    val checkedBagCount: Int = 0,
    val carryOnBagCount: Int = 0,
    val priceMode: PriceMode,
    val lastRevision: Long? = null,
    val availableSorting: Set<SortOrder> = setOf(
        SortOrder.PRICE, SortOrder.VALUE, SortOrder.DURATION, SortOrder.DEPARTURE
    ),
    val availableFilters: Set<FilterCategory> = setOf(
        FilterCategory.AIRLINES,
        FilterCategory.AIRPORTS,
        FilterCategory.ARRIVAL,
        FilterCategory.CABIN_CLASS,
        FilterCategory.DEPARTURE,
        FilterCategory.EQUIPMENT,
        FilterCategory.FLEX_DATES,
        FilterCategory.LAYOVER,
        FilterCategory.LEG_LENGTH,
        FilterCategory.PRICE,
        FilterCategory.QUALITY,
        FilterCategory.SITES,
        FilterCategory.STOPS,
        FilterCategory.STOPS_PER_LEG,
        FilterCategory.TRANSPORT_TYPES
    ),
    val paymentMethods: Set<String>?,
    val currencyCode: String,
    val legs: List<Leg>,
    val serializedFilters: String?,
    val bookingOptionFilters: Map<String, List<String>>?
) {
    /**
     * A single leg of the trip; its position in legs gives its order within the search.
     */
    data class Leg(
        val origin: Location,
        val destination: Location,
        val departureDate: LocalDate,
        val flexSearchMode: DateFlexibility
    ) {
        /**
         * The code is read together with type, which says whether it names an airport, a region or
         * a free region.
         */
        data class Location(
            val type: LocationType,
            val code: String,
            val isNearby: Boolean
        ) {
            enum class LocationType {
                AIRPORT,
                REGION,
                FREE_REGION
            }
        }
    }
}
