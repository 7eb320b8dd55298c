/*
 * Holds the wire strings shared by the request and response mappers: sort and filter type names,
 * metadata keys, and the version values placed into poll requests.
 */
package com.pelratra.android.flights.search.iris.mapping

/**
 * A collection of IRIS constants used in multiple places.
 */
internal object IrisConstants {

    const val META_BAGGAGE_FEES_ENABLED = "baggageFeesEnabled"
    const val META_CARRY_ON_FEES_ENABLED = "carryOnFeesEnabled"
    const val META_PAYMENT_FEES_ENABLED = "paymentFeesEnabled"

    /**
     * ApiSearchRequestMapper writes these strings and SortTypeResolver reads them back, so
     * changing one changes both directions.
     */
    const val SORT_TYPE_VALUE = "bestValue"
    const val SORT_TYPE_EARLIEST = "earliest"
    const val SORT_TYPE_PRICE = "price"
    const val SORT_TYPE_DURATION = "duration"

    const val AIRPORTS_VERSION = "v1"
    const val DISPLAY_MESSAGES_VERSION = "v1"
    const val INLINE_AD_VERSION = "v1"
    const val SEARCH_MODAL_DIALOGS_VERSION = "v1"

    /**
     * Each filter string appears in both mapper tables, and the two tables must list the same
     * pairs.
     */
    const val FILTER_TYPE_AIRLINES = "airlines"
    const val FILTER_TYPE_AIRPORTS = "airports"
    const val FILTER_TYPE_ARRIVAL = "arrival"
    const val FILTER_TYPE_CABIN_CLASS = "cabinClass"
    const val FILTER_TYPE_DEPARTURE = "departure"
    const val FILTER_TYPE_EQUIPMENT = "equipment"
    const val FILTER_TYPE_FLEX_DATES = "flexDates"
    const val FILTER_TYPE_LAYOVER = "layover"
    const val FILTER_TYPE_LEG_LENGTH = "legLength"
    const val FILTER_TYPE_PRICE = "price"
    const val FILTER_TYPE_QUALITY = "quality"
    const val FILTER_TYPE_SITES = "sites"
    const val FILTER_TYPE_STOPS = "stops"
    const val FILTER_TYPE_STOPS_PER_LEG = "stopsPerLeg"
    const val FILTER_TYPE_TRANSPORT_TYPES = "transportTypes"

    const val COVID_BADGE = "v1"
}
