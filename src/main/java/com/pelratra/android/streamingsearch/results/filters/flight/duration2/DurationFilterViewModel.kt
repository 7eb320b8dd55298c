/*
 * View model for the duration chip, which covers two range filter lists: leg length and layover.
 * The chip is visible when either list has an enabled range, and active when any range in either
 * list is active. Reset clears both lists; cancel restores both from initialFilterData.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.duration2

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class DurationFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_duration_title))

    override val paddingBottom = getDimensionPixelSize(R.dimen.gap_xx_large)

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = RangeFilter.isAnyEnabled(flightFilterData?.legLength) || RangeFilter.isAnyEnabled(flightFilterData?.layover)
    }

    override fun isFilterActive(): Boolean {
        // Each elvis binds before ||, so a null list on one side counts as false and the other
        // side is still checked.
        return flightFilterData?.legLength?.any { it?.isActive == true } ?: false || flightFilterData?.layover?.any { it?.isActive == true } ?: false
    }

    override fun resetFilters() {
        RangeFilter.resetAll(flightFilterData?.legLength)
        RangeFilter.resetAll(flightFilterData?.layover)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    /**
     * Restores leg length and then layover ranges from the initial snapshot. This listener makes
     * no other calls.
     */
    override val onFilterCancelled = View.OnClickListener {
        resetFilterRangesToInitialState(initialFilterData?.legLength, flightFilterData?.legLength)
        resetFilterRangesToInitialState(initialFilterData?.layover, flightFilterData?.layover)
    }
}
