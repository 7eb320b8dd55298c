/*
 * Backs the quality chip in the horizontal filter bar. It works on five category filters read from
 * flightFilterData: badItin, codeShare, hackFares, redEye and wifi. The chip counts as active or
 * visible when any one of them is active or enabled. Cancelling checks each filter against its
 * snapshot in initialFilterData, and a reset clears the quality group and then notifies listeners.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class QualityFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.filters_quality_title))
    /**
     * Cancel checks all five filters in turn and touches only those whose current state differs
     * from the snapshot.
     */
    override val onFilterCancelled = View.OnClickListener {
        // When either filter data object is null, the safe calls pass null, and CategoryFilter
        // decides what that means.
        resetFilterIfChanged(initialFilterData?.badItin, flightFilterData?.badItin)
        resetFilterIfChanged(initialFilterData?.codeShare, flightFilterData?.codeShare)
        resetFilterIfChanged(initialFilterData?.hackFares, flightFilterData?.hackFares)
        resetFilterIfChanged(initialFilterData?.redEye, flightFilterData?.redEye)
        resetFilterIfChanged(initialFilterData?.wifi, flightFilterData?.wifi)
    }

    private fun resetFilterIfChanged(initialFilter: CategoryFilter?, currentFilter: CategoryFilter?) {
        if (CategoryFilter.isChanged(initialFilter, currentFilter)) {
            // The current filter is passed as the first argument and the initial snapshot as the
            // second.
            CategoryFilter.merge(currentFilter, initialFilter)
        }
    }

    override fun isFilterActive(): Boolean {
        // The || chain stops at the first active filter. If flightFilterData is null, every check
        // receives null.
        return CategoryFilter.isActive(flightFilterData?.badItin) || CategoryFilter.isActive(flightFilterData?.codeShare)
                || CategoryFilter.isActive(flightFilterData?.hackFares) || CategoryFilter.isActive(flightFilterData?.redEye)
                || CategoryFilter.isActive(flightFilterData?.wifi)
    }

    /**
     * The reset is skipped when flightFilterData is null, but both notifications still fire in
     * this order: the update first, then the change event.
     */
    override fun resetFilters() {
        flightFilterData?.resetQuality()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // Rebuilds nothing itself and only fires onSearchChanged.
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        // The chip is shown when at least one of the five filters is enabled.
        isVisible.value = CategoryFilter.isEnabled(flightFilterData?.badItin) || CategoryFilter.isEnabled(flightFilterData?.codeShare)
                || CategoryFilter.isEnabled(flightFilterData?.hackFares) || CategoryFilter.isEnabled(flightFilterData?.redEye)
                || CategoryFilter.isEnabled(flightFilterData?.wifi)
    }
}
