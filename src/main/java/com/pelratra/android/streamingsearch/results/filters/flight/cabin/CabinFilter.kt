/*
 * Summarizes the cabin-class filter section of the flight filters by building one FilterSummary at
 * construction. It delegates the count text, the active state and the visible state to that
 * summary. The Iris flights feature flag, read through Koin, decides which FilterSummary
 * constructor is used.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.cabin

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.FilterSummary
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import org.koin.java.KoinJavaComponent

class CabinFilter(host: FlightFiltersHost<*>) : FlightFilterSection(host) {
    /**
     * Created once in init from the data available at construction.
     */
    private val proxy: FilterSummary

    init {
        val optionFilters: List<OptionFilter>? = filterData?.cabins

        // With the flag on, the state comes from the CABIN_CLASS entry in irisFilterData. With it
        // off, the state comes from the cabins setting's type. Both paths pass the same option
        // list.
        proxy = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Iris_Flights()) {
            val irisFilterData = irisFilterData
            val hasFilter = irisFilterData?.containsKey(FilterCategory.CABIN_CLASS) == true
            // Stays false when there is no CABIN_CLASS entry, or when the entry is not a
            // ValueSetFilter.
            var preCheckedFilter = false

            if (hasFilter) {
                preCheckedFilter = (irisFilterData?.get(FilterCategory.CABIN_CLASS) as? ValueSetFilter<*>)?.isPreChecked() == true
            }
            FilterSummary(hasFilter, preCheckedFilter, optionFilters)
        } else {
            FilterSummary(filterData?.settings?.cabins?.type, optionFilters)
        }
    }

    override fun getSelectedCountText(): String? =
        proxy.getSelectedCountText(resources)

    override fun isActive(): Boolean =
        proxy.isActive()

    override fun isVisible(): Boolean =
        proxy.isVisible()
}
