/*
 * Immutable data class pairing a night count with a result count.
 */
package com.pelratra.android.hotels.filter.viewmodel

data class HotelNumberOfResultsBanner(
        val numberOfNights: Int,
        val numberOfResults: Int
)
