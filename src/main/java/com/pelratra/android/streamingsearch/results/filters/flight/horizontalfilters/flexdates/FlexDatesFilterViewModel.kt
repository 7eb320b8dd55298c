/*
 * Holds the state of the flexible-dates filter, which spans two option lists in flightFilterData,
 * flexDepart and flexReturn. Every check, reset and cancel covers both lists. The filter is
 * visible or active when either list qualifies, and select-all is checked only when both lists are
 * fully selected. The select-all button and its divider start hidden.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class FlexDatesFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData<String>(app.getString(R.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE))

    override val selectAllButtonVisible = MutableLiveData<Boolean>(false)

    override val selectAllDividerVisible = MutableLiveData<Boolean>(false)

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.flexDepart) || OptionFilter.isAnyEnabled(flightFilterData?.flexReturn)
    }

    /**
     * Active as soon as any option in either list is active; a null list is skipped.
     */
    override fun isFilterActive(): Boolean {
        if (flightFilterData?.flexDepart?.any { it?.isActive == true } == true) {
            return true
        }

        if (flightFilterData?.flexReturn?.any { it?.isActive == true } == true) {
            return true
        }

        return false
    }

    /**
     * Both lists are reset before the update and change notifications, so observers see the
     * cleared state.
     */
    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.flexDepart)
        OptionFilter.resetAll(flightFilterData?.flexReturn)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // A null list gives false and an empty list gives true. For example, if every depart
        // option is selected but one return option is not, select-all ends up false.
        val departSelectAllChecked = flightFilterData?.flexDepart?.all { it.isSelected } ?: false
        val returnSelectAllChecked = flightFilterData?.flexReturn?.all { it.isSelected } ?: false

        selectAllChecked.value = departSelectAllChecked && returnSelectAllChecked
        onSearchChanged.call()
    }

    override val paddingBottom: Int = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.flexDepart, flightFilterData?.flexDepart)
        resetFiltersToInitialState(initialFilterData?.flexReturn, flightFilterData?.flexReturn)
    }
}
