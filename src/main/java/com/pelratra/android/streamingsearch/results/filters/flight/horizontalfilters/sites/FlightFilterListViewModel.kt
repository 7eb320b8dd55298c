/*
 * Backs the "sites" chip of the horizontal flight filters, working on the sites list held in the
 * inherited flightFilterData. The label, cancel action, bottom padding and select-all flags are
 * fixed fields. The overrides derive the chip's visibility, active state and select-all checkbox
 * from that list. Cancelling copies the sites back from initialFilterData.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class FlightFilterListViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.FLIGHT_HORIZONTAL_FILTERS_SITES))
    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.sites, flightFilterData?.sites)
    }
    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)
    override val selectAllButtonVisible = MutableLiveData(true)
    override val selectAllDividerVisible = MutableLiveData(true)

    /**
     * The result is true when at least one site reports isActive. A null list, an empty list or
     * null entries all count as inactive.
     */
    override fun isFilterActive(): Boolean {
        return flightFilterData?.sites?.any {
            it?.isActive == true
        } ?: false
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.sites)
    }

    override fun updateFilterItems() {
        // all() on an empty list gives true, so the select-all box shows checked when there are no
        // sites. A null list sets null instead.
        selectAllChecked.value = flightFilterData?.sites?.all { it.isSelected }
        onSearchChanged.call()
    }

    /**
     * Order matters here: the options are cleared first, so onFiltersUpdated and the
     * onFilterChanged listeners see the reset state.
     */
    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.sites)
        onFiltersUpdated()
        onFilterChanged.call()
    }
}
