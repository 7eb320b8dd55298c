/*
 * View model for the cabin chip, working on the cabins option list in flightFilterData. It shows a
 * select-all row whose checkbox mirrors whether every cabin is selected. Reset clears all options,
 * while cancel restores the cabins from initialFilterData. Both paths call onFiltersUpdated and
 * then signal onFilterChanged.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.cabin2

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class CabinFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.FILTERS_CABIN_TITLE))

    override val paddingBottom = app.resources.getDimensionPixelSize(R.dimen.gap_xx_large)

    override val selectAllButtonVisible = MutableLiveData(true)

    override val selectAllDividerVisible = MutableLiveData(true)

    /**
     * Cancel puts the cabins back to the initial snapshot, refreshes, closes the sheet through
     * closeDialogCommand, and only then notifies listeners.
     */
    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.cabins, flightFilterData?.cabins)
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // An empty cabin list gives true, because all() is vacuously true. A null list leaves the
        // value null.
        selectAllChecked.value = flightFilterData?.cabins?.all { it.isSelected }
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.cabins)
    }

    override fun isFilterActive(): Boolean {
        // A null list or null entries count as inactive.
        return flightFilterData?.cabins?.any { it?.isActive == true } ?: false
    }

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.cabins)
        onFiltersUpdated()
        onFilterChanged.call()
    }
}
