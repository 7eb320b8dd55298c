/*
 * Five sort keys for flight results; no ordering logic lives here.
 */
package com.pelratra.android.flights.filter.model

enum class SortOrder {
    PRICE, VALUE, DURATION, DEPARTURE, ARRIVAL
}
