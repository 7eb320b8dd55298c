/*
 * Keeps the airlines filter state for the bottom sheet, working directly on the airline options in
 * flightFilterData. Visibility, the active check and the select-all checkbox are all derived from
 * that one list. Reset and cancel write back into it, and reset also posts a select-all command
 * that the sheet forwards to its fragment.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class HorizontalFilterAirlinesViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData<String>(getString(R.string.filters_airlines_title))

    override val selectAllButtonVisible = MutableLiveData<Boolean>(true)

    override val selectAllDividerVisible = MutableLiveData<Boolean>(true)

    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.airlines)
    }

    override fun isFilterActive(): Boolean {
        return flightFilterData?.airlines?.any { it?.isActive == true } == true
    }

    override fun updateFilterItems() {
        // An empty list gives true, and a null list leaves the value null. The divider shows only
        // when no alliance settings exist.
        selectAllChecked.value = flightFilterData?.airlines?.all { it.isSelected }
        selectAllDividerVisible.value = flightFilterData?.settings?.airlines?.alliances == null
        onSearchChanged.call()
    }

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.airlines)
        // postValue is delivered later on the main thread, so the sheet's observer runs after the
        // two calls below.
        selectAllCommand.postValue(true)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.airlines, flightFilterData?.airlines)
    }
}
