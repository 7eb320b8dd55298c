/*
 * Connects the host activity's eco-friendly option filters to the exposed filter layout. updateUi
 * pushes the current options, the active state and the callbacks into the layout. A row tap
 * returns through onFilterStateChanged, which marks the change as user-made, refreshes the reset
 * button, invalidates the options menu and then tells the host.
 */
package com.pelratra.android.streamingsearch.results.filters.car.eco

import androidx.fragment.app.FragmentActivity
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.BaseOptionFilterDelegate
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost as StreamingCarFilterHost

class CarEcoFriendlyFilterController(
    activity: FragmentActivity,
    private val navigationFragment: CarFiltersNavigationFragment,
    private val carEcoFriendlyExposedFilterLayout: CarEcoFriendlyExposedFilterLayout
) : BaseOptionFilterDelegate(activity) {
    /**
     * The activity is cast again on each access, so it must implement the host interface or the
     * cast throws.
     */
    private val filterHost: StreamingCarFilterHost
        get() = activity as StreamingCarFilterHost

    private fun getFormattedPrice(price: Int): String {
        return filterHost.getFormattedPrice(price)
    }

    override fun getFilterOptions(): MutableList<OptionFilter> {
        // Throws if the filter data or its eco-friendly list is null; updateUi reads it only after
        // isFilterVisible passes.
        return filterHost.filterData!!.ecoFriendly!!
    }

    override fun isFilterVisible(): Boolean {
        return OptionFilter.isAnyEnabled(filterHost.filterData?.ecoFriendly)
    }

    override fun onFilterStateChanged() {
        with(filterHost.filterData) {
            this?.setLastChangeSource(FilterSource.USER)
        }
        if (isFilterVisible) {
            // A fresh summary is built so that isActive reflects the just-toggled data.
            val filter = CarEcoFriendlyFilter(filterHost)
            carEcoFriendlyExposedFilterLayout.updateResetButton(filter.isActive) { navigationFragment.resetEcoFriendlyFilterState() }
        }
        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    fun updateUi() {
        if (isFilterVisible) {
            val filter = CarEcoFriendlyFilter(filterHost)
            carEcoFriendlyExposedFilterLayout.updateUi(
                filterOptions,
                filter.isActive,
                { price -> getFormattedPrice(price) },
                { onFilterStateChanged() },
                { navigationFragment.resetEcoFriendlyFilterState() }
            )
        }
    }
}
