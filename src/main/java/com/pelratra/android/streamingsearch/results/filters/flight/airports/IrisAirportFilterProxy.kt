/*
 * Summarizes the host's Iris airport filter into the counts that AirportFilterProxy needs.
 * createProxy sums the enabled, active and selected counts over every group of the composite
 * airport filter and marks the proxy ready for display. Without a host or airport data, it returns
 * a proxy that is not ready, not pre-checked and has all counts at zero.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports

import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.MultiValueFilter as ValueSetCompositeFilterItem
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost

/**
 * The Iris version of the [AirportFilterProxy].
 */
class IrisAirportFilterProxy private constructor(isFilterReadyForDisplay: Boolean,
                                              isPreChecked: Boolean,
                                              enabledCount: Int,
                                              activeCount: Int,
                                              selectedCount: Int) : AirportFilterProxy(isFilterReadyForDisplay, isPreChecked, enabledCount, activeCount, selectedCount) {

    companion object {

        /**
         * Generates an [IrisAirportFilterProxy] from the airport filter data of the given [IrisFilterHost].
         */
        @JvmStatic
        fun createProxy(irisFilterHost: IrisFilterHost?): AirportFilterProxy {
            var proxy: IrisAirportFilterProxy? = null

            val compositeFilter = irisFilterHost?.irisFilterData?.get(FilterCategory.AIRPORTS)

            if (compositeFilter != null) {
                // The AIRPORTS entry is assumed to be a CompositeFilter of MultiValueFilter
                // groups, and any other filter type throws ClassCastException.
                val filter = compositeFilter as CompositeFilter<ValueSetCompositeFilterItem>
                val isPreChecked = compositeFilter.isPreChecked

                // For example, a departure group with 4 enabled options and a layover group with 2
                // gives enabledCount 6, and the active and selected loops add up the same way.
                var enabledCount = 0
                for (x in filter.items) {
                    enabledCount += x.enabledCount
                }

                var activeCount = 0
                for (x in filter.items) {
                    activeCount += x.activeCount
                }

                var selectedCount = 0
                for (x in filter.items) {
                    selectedCount += x.selectedCount
                }

                proxy = IrisAirportFilterProxy(true, isPreChecked, enabledCount, activeCount, selectedCount)
            }

            return proxy ?: IrisAirportFilterProxy(false, false, 0, 0, 0)
        }
    }

}
