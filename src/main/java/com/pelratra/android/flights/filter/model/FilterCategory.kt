/*
 * Lists the filter categories, with nested enums that pair quality flags and flight events with
 * string keys.
 */
package com.pelratra.android.flights.filter.model

enum class FilterCategory {
    AIRLINES,
    AIRPORTS,
    ARRIVAL,
    CABIN_CLASS,
    DEPARTURE,
    EQUIPMENT,
    FLEX_DATES,
    LAYOVER,
    LEG_LENGTH,
    PRICE,
    QUALITY,
    SITES,
    STOPS,
    STOPS_PER_LEG,
    TRANSPORT_TYPES;

    /**
     * Keys are fixed strings that differ from constant names, for example HACKER_FARES maps to
     * hackFares.
     */
    enum class QualityFlag(val key: String) {
        RED_EYE("redEye"),
        WIFI("wifi"),
        HACKER_FARES("hackFares"),
        DUPLICATE_CODESHARES("codeShare"),
        LONGER_FLIGHTS("badItin")
    }

    enum class FlightEvent(val key: String) {
        DEPARTURE("departure"),
        ARRIVAL("arrival"),
        LAYOVER("layover")
    }
}
