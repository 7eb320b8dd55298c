/*
 * Counts travellers per passenger type; every count defaults to zero, so callers pass only the
 * types they need.
 */
package com.pelratra.android.flights.filter.model

data class PassengerTypeClassParameters(
    val infantInLapCount: Int = 0,
    val infantInSeatCount: Int = 0,
    val childCount: Int = 0,
    val youthCount: Int = 0,
    val adultCount: Int = 0,
    val studentCount: Int = 0,
    val seniorCount: Int = 0,
)
