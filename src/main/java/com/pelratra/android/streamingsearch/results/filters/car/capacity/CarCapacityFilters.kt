/*
 * Merges the passenger and bag filter helpers: capacity counts as active, or as visible, when
 * either helper is. The delegate builds a fresh instance for each check.
 */
package com.pelratra.android.streamingsearch.results.filters.car.capacity

import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost

class CarCapacityFilters(host: CarFiltersHost) {
    private val passengersFilterHelper: CarPassengersFilter = CarPassengersFilter(host)
    private val bagsFilterHelper: CarBagsFilter = CarBagsFilter(host)

    val isActive: Boolean
        get() = passengersFilterHelper.isActive || bagsFilterHelper.isActive

    val isVisible: Boolean
        get() = passengersFilterHelper.isVisible || bagsFilterHelper.isVisible
}
