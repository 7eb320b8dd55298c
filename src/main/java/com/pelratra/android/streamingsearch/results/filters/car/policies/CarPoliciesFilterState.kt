/*
 * Summarises the policies section for the car filter host. It wraps a FilterSummary built from the
 * policies type setting and the option list, either of which may be null, and passes visibility,
 * active state and selected-count text through to it.
 */
package com.pelratra.android.streamingsearch.results.filters.car.policies

import com.pelratra.android.streamingsearch.results.filters.FilterSummary
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost as StreamingCarFilterHost

class CarPoliciesFilterState(host: StreamingCarFilterHost) : CarFilterSection(host) {

    private val proxy = FilterSummary(filterData?.settings?.policies?.type, filterData?.policies)

    override fun isVisible(): Boolean = proxy.isVisible

    override fun getSelectedCountText(): String {
        return proxy.getSelectedCountText(resources)!!
    }

    override fun isActive(): Boolean = proxy.isActive

}
