/*
 * Lists the two flight sort orders, each with a numeric id.
 */
package com.pelratra.android.streamingsearch.results.list.flight

enum class FlightSortType(val id: Int) {
    BEST(0),
    CHEAPEST(1)
}
