/*
 * Wraps the host's eco-friendly settings type and option list in a FilterSummary, and forwards the
 * count text, active state and visible state to it for the car filter section.
 */
package com.pelratra.android.streamingsearch.results.filters.car.eco

import com.pelratra.android.streamingsearch.results.filters.FilterSummary
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost as StreamingCarFilterHost

class CarEcoFriendlyFilter(host: StreamingCarFilterHost) :
    CarFilterSection(host) {
    private val proxy: FilterSummary

    init {
        // Without filter data, both arguments are null.
        proxy = FilterSummary(
            if (hasFilterData()) filterData.settings?.ecoFriendly?.type else null,
            if (hasFilterData()) filterData.ecoFriendly else null
        )
    }

    override fun getSelectedCountText(): String {
        return proxy.getSelectedCountText(resources)
    }

    override fun isActive(): Boolean {
        return proxy.isActive
    }

    override fun isVisible(): Boolean {
        return proxy.isVisible
    }
}
