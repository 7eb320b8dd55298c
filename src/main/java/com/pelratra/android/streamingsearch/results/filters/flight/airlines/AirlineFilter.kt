/*
 * Builds the airline section of the flight filters from the host's filter data. At construction it
 * picks one of two AirlineFilterProxy constructors, based on the Iris flights feature flag. After
 * that, count text, activity and visibility are all delegated to that proxy.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import org.koin.java.KoinJavaComponent

class AirlineFilter(host: FlightFiltersHost<*>) : FlightFilterSection(host) {
    private val proxy: AirlineFilterProxy

    init {
        val filterData = host.filterData
        val airlines = filterData?.airlines
        val addMoreAirlines = filterData?.multipleAirlines

        // The flag is read once during init, so a later config change does not affect a section
        // that already exists.
        proxy = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Iris_Flights()) {
            val irisFilterData = irisFilterData
            var hasAirlines = false
            if (irisFilterData?.containsKey(FilterCategory.AIRLINES) == true) {
                hasAirlines = true
            }
            // isPreChecked stays false unless the AIRLINES entry exists and is a ValueSetFilter
            // that reports pre-checked, so an entry of any other type also gives false.
            var isPreChecked = false
            if (hasAirlines) {
                isPreChecked = (irisFilterData?.get(FilterCategory.AIRLINES) as? ValueSetFilter<*>)?.isPreChecked() == true
            }
            AirlineFilterProxy(hasAirlines, isPreChecked, airlines, addMoreAirlines)
        } else {
            AirlineFilterProxy(filterData?.settings?.airlines?.type, airlines, addMoreAirlines)
        }
    }

    override fun getSelectedCountText(): String =
        proxy.getSelectedCountText(resources)

    override fun isActive(): Boolean =
        proxy.isActive

    override fun isVisible(): Boolean =
        proxy.isVisible

}
