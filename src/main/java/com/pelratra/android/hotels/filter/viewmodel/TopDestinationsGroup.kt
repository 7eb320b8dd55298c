/*
 * Wraps city filter items with a location name, offering bounds-checked access by position.
 */
package com.pelratra.android.hotels.filter.viewmodel

public class TopDestinationsGroup<PAYLOAD>(public val locationName: String?, private val topDestinations: List<CityFilterItem<PAYLOAD>>) {
    val topDestinationCount: Int
        get() = topDestinations.size

    fun getTopDestinationAt(position: Int): CityFilterItem<PAYLOAD>? =
        if (position in 0..topDestinations.size - 1) {
            topDestinations[position]
        } else {
            null
        }
}
