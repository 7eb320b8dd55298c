/*
 * Drives the times filter chip from the arrival and departure range filters in flightFilterData.
 * It supplies the title and the bottom padding, and derives active and visible state from both
 * range lists. Cancelling restores both lists from the initialFilterData snapshot. Resetting
 * clears every range and then notifies observers.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class HorizontalFilterTimesViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.filters_times_title))

    override val paddingBottom = app.resources.getDimensionPixelSize(R.dimen.gap_large)

    override fun isFilterActive(): Boolean {
        // Null lists and null entries count as inactive. For example, null arrivals with one
        // active departure range gives true.
        return flightFilterData?.arrivals?.any { it?.isActive == true } == true || flightFilterData?.departures?.any { it?.isActive == true } == true
    }

    /**
     * Restores arrivals, then departures, from the snapshot, which drops any edits made in the
     * sheet.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFilterRangesToInitialState(initialFilterData?.arrivals, flightFilterData?.arrivals)
        resetFilterRangesToInitialState(initialFilterData?.departures, flightFilterData?.departures)
    }

    /**
     * Ranges are cleared before onFiltersUpdated runs, so the update and the later onFilterChanged
     * event both see the reset values.
     */
    override fun resetFilters() {
        RangeFilter.resetAll(flightFilterData?.arrivals)
        RangeFilter.resetAll(flightFilterData?.departures)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    /**
     * Times has no select-all state, so refreshing the items only signals that the search changed.
     */
    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        // The chip shows when at least one range in either list is enabled.
        isVisible.value = RangeFilter.isAnyEnabled(flightFilterData?.arrivals) || RangeFilter.isAnyEnabled(flightFilterData?.departures)
    }
}
