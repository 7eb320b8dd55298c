/*
 * Summarises the transportation-type filter for the filter bar. At construction it builds one
 * FilterSummary from the host's filter data, then answers visibility, active state and the
 * selected-count label from that summary.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.transportationtype

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.results.filters.FilterSummary
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import org.koin.java.KoinJavaComponent

class TransportationTypeFilter(host: FlightFiltersHost<*>) : FlightFilterSection(host) {
    /**
     * The summary is built once in init, so a change to the host's data needs a new instance;
     * TransportationTypeFragment.isShowResetOption creates one on each call for this reason.
     */
    private var proxy: FilterSummary? = null

    init {
        val transportTypes = filterData?.transportTypes
        // This feature flag is read from Koin. When it is set, visibility depends on whether the
        // Iris data has a transport-types entry; otherwise it comes from the settings' transport
        // type.
        proxy = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Iris_Flights()) {
            // Iris filter data decides visibility and pre-selection
            val filterValueSet = irisFilterData?.get(FilterCategory.TRANSPORT_TYPES) as ValueSetFilter<*>?
            val filterContainsValueSet = filterValueSet != null
            val initialSelection = filterValueSet?.isPreChecked() ?: false
            FilterSummary(filterContainsValueSet, initialSelection, transportTypes)
        } else {
            FilterSummary(filterData?.settings?.transportTypes?.type, transportTypes)
        }
    }

    override fun isVisible(): Boolean {
        return proxy?.isVisible ?: false
    }

    override fun isActive(): Boolean {
        return proxy?.isActive ?: false
    }

    override fun getSelectedCountText(): String {
        return proxy?.getSelectedCountText(resources) ?: ""
    }
}
