/*
 * Holds the state of the equipment filter: title, select-all controls, visibility and active
 * state. All of these are derived from the equipment list in flightFilterData. Reset returns that
 * list to its defaults, while cancel copies it back from the initialFilterData snapshot.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class EquipmentFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData<String>(app.getString(R.string.FILTERS_EQUIPMENT_TITLE))

    override val selectAllButtonVisible = MutableLiveData<Boolean>(true)

    override val selectAllDividerVisible = MutableLiveData<Boolean>(true)

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.equipment)
    }

    /**
     * A null list counts as inactive, and one active option is enough to make it active.
     */
    override fun isFilterActive(): Boolean = flightFilterData?.equipment?.any { it?.isActive == true } == true

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.equipment)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // A null list sets the value to null, while an empty list counts as all selected.
        selectAllChecked.value = flightFilterData?.equipment?.all { it.isSelected }
        onSearchChanged.call()
    }

    override val paddingBottom: Int = getDimensionPixelSize(R.dimen.gap_xx_large)

    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.equipment, flightFilterData?.equipment)
    }

}
