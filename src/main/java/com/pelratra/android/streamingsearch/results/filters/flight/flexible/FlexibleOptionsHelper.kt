/*
 * Exposes the three flexible-ticket category filters from the host's filter data and reports the
 * section's state. The section is visible when any of the three is enabled, and active when any is
 * active. While active, the summary text is a fixed custom-filters string rather than a count.
 * Every value is read from filterData on each call, so missing data yields a hidden, inactive
 * section with null text.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexible

import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost

class FlexibleOptionsHelper(host: FlightFiltersHost<*>) : FlightFilterSection(host) {

    /**
     * Returns an empty string when the price is null, the host is null, or the formatter returns
     * null.
     */
    fun formatPrice(price: Int?): String {
        return price?.let { host?.getFormattedPrice(it) } ?: ""
    }

    val flexOptionFilter: CategoryFilter?
        get() = filterData?.flexOption

    val flexRefundFilter: CategoryFilter?
        get() = filterData?.flexRefund

    val flexChangesFilter: CategoryFilter?
        get() = filterData?.flexChanges

    override fun getSelectedCountText(): String? =
        if (isActive()) {
            resources.getString(R.string.FILTERS_SUBTITLE_CUSTOM)
        } else {
            null
        }

    override fun isActive(): Boolean =
        filterData?.run {
            flexOption?.isActive == true || flexChanges?.isActive == true || flexRefund?.isActive == true
        } ?: false

    override fun isVisible(): Boolean =
        filterData?.run {
            (flexOption?.isEnabled == true || flexChanges?.isEnabled == true || flexRefund?.isEnabled == true)
        } ?: false
}
