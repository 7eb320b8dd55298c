/*
 * Keeps the airports filter state, where flightFilterData.airports is a list of option lists
 * rather than a flat list. Each check walks both levels, and reset and cancel write back into the
 * same nested lists. getButtonPosition picks 6 or 4 depending on whether the search destination
 * has an airport code.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class HorizontalFilterAirportsViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData<String>(app.getString(R.string.filters_airports_title))

    override val selectAllButtonVisible = MutableLiveData<Boolean>(true)

    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    override val selectAllDividerVisible = MutableLiveData<Boolean>(false)

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabledList(flightFilterData?.airports)
    }

    override fun isFilterActive(): Boolean {
        // The == true comparison turns a null outer list into false.
        return flightFilterData?.airports?.any { it.any { it?.isActive == true } } == true
    }

    override fun updateFilterItems() {
        // True only if every option in every inner list is selected, so empty lists count as
        // selected; null when airports is null.
        selectAllChecked.value = flightFilterData?.airports?.all { it.all { it.isSelected } }
        onSearchChanged.call()
    }

    override fun resetFilters() {
        OptionFilter.resetAllLists(flightFilterData?.airports)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    fun getButtonPosition() = if (isAirportSearch()) AIRPORT_SEARCH_POSITION else METRO_SEARCH_POSITION

    override val onFilterCancelled = View.OnClickListener {
        // Pairs each initial list with the current list at the same index; getOrNull passes null
        // instead of throwing when there are fewer current lists.
        initialFilterData?.airports?.forEachIndexed { i, filter ->
            resetFiltersToInitialState(filter, flightFilterData?.airports?.getOrNull(i))
        }
    }

    private fun isAirportSearch(): Boolean {
        return flightSearch?.request?.destination?.airportCode != null
    }

    companion object {
        const val AIRPORT_SEARCH_POSITION = 6
        const val METRO_SEARCH_POSITION = 4
    }
}
