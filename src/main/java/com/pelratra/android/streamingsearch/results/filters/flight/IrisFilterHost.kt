package com.pelratra.android.streamingsearch.results.filters.flight

import com.pelratra.android.filter.model.Filter
import com.pelratra.android.flights.filter.model.FilterCategory

/**
 * Implemented by [FlightFiltersHost] implementers that also hold Iris filter data.
 */
interface IrisFilterHost {
    /** Holds Iris filter data by category, or null when there is none. */
    val irisFilterData: Map<FilterCategory, Filter>?

    /** Updates the Iris filter data. */
    fun updateIrisFilterData()

    /** Updates the v8 filter data. */
    fun updateV8FilterData()
}
