/*
 * Classifies car pickup and drop-off locations as airport or non-airport.
 */
package com.pelratra.android.streamingsearch.results.filters.car.location

enum class CarLocationType {
    PICKUP_AIRPORT,
    PICKUP_NON_AIRPORT,
    DROP_OFF_AIRPORT,
    DROP_OFF_NON_AIRPORT
}
