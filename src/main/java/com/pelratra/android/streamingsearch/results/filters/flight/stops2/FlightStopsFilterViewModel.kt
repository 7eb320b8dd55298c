/*
 * Drives the horizontal stops filter: it builds one chip item per overall stops option, tracks
 * whether the per-leg panel is expanded, and chooses the text of the more/less button. Clicking a
 * chip selects every option of that stops type and clears any per-leg selection, then notifies
 * listeners. The flag isLastStopsSelectionByLeg on the shared flight filter data records whether
 * the current choice came from the per-leg panel. That flag decides both the checked state of the
 * chips and whether the filter counts as active. Cancel restores the overall and per-leg options
 * from initialFilterData.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops2

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.tracking.FilterTracker

class FlightStopsFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {
    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.filters_stops_title))
    val stopExposedItems: MutableLiveData<List<AdapterItem?>> = MutableLiveData()
    val stopExpandedVisible: MutableLiveData<Boolean?> = MutableLiveData(false)
    val moreOrLessText: MutableLiveData<Int> = MutableLiveData(R.string.FILTERS_ADVANCED_OPTION)
    /**
     * Restores the overall options and then each leg's list by index; if initialFilterData has
     * fewer legs, getOrNull passes null for the extra legs.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.rangedStops, flightFilterData?.rangedStops)

        flightFilterData?.rangedStopsByLeg?.forEachIndexed { index, legList ->
            resetFiltersToInitialState(initialFilterData?.rangedStopsByLeg?.getOrNull(index), legList)
        }
    }

    val onMoreOrLessClicked: View.OnClickListener = View.OnClickListener {
        // A null value gives false, so the panel collapses; otherwise the value is flipped.
        val expanded = stopExpandedVisible.value?.not() ?: false
        stopExpandedVisible.value = expanded
        updateMoreOrLessButtonText()
    }

    override fun isFilterActive(): Boolean {
        // The filter counts as active when any overall option is active, or when the last choice
        // was made per leg even though no overall option is active.
        val filterActive = flightFilterData?.rangedStops?.any { it?.isActive == true } == true
        return filterActive || flightFilterData?.isLastStopsSelectionByLeg == true
    }

    /**
     * Both kinds of selection are cleared before listeners hear of it. Because the by-leg flag is
     * now false, the button text falls back to the plain advanced label unless the panel is open.
     */
    override fun resetFilters() {
        resetRangedStops()
        resetRangedStopsByLeg()
        onFiltersUpdated()
        updateMoreOrLessButtonText()
        onFilterChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.rangedStops)
    }

    override fun updateFilterItems() {
        updateFilterPrices()
        updateFilterStatus()

        // Items stay aligned by index with rangedStops, so getPrice and isEnabled read the lists
        // filled just above. Null options give null items.
        stopExposedItems.value = flightFilterData?.rangedStops?.mapIndexed { index, it ->
            it?.let {
                FlightFilterItemViewModel(
                    it,
                    getPrice(index),
                    isEnabled(index),
                    isRangeFilterChecked(it),
                    this@FlightStopsFilterViewModel::onStopFilterClicked)
            }
        }

        onSearchChanged.call()
    }

    private fun isRangeFilterChecked(optionFilter: OptionFilter): Boolean {
        // A per-leg choice shows no chip as checked. A null flightFilterData also gives false
        // here, because null == false is false.
        return optionFilter.isSelected && flightFilterData?.isLastStopsSelectionByLeg == false
    }

    private fun onStopFilterClicked(stopsFilter: OptionFilter) {
        val stopsFilterType = StopsFilterType.fromFilter(stopsFilter)
        FilterTracker.trackFlightEvent("exposed-stops-button-tapped")

        // This makes the choice single-select: each option is selected only if it matches the
        // clicked type, and all others are deselected.
        flightFilterData?.rangedStops?.forEach {
            val stopsSelected = StopsFilterType.matchesFilter(stopsFilterType, it)
            it.setSelectedOverrideDisabled(stopsSelected)
        }

        // Clears the per-leg choices and sets the flag to false, so the chip just picked shows as
        // checked.
        resetRangedStopsByLeg()
        updateMoreOrLessButtonText()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    private fun resetRangedStops() {
        flightFilterData?.resetRangedStops()
    }

    private fun resetRangedStopsByLeg() {
        flightFilterData?.resetRangedStopsByLeg()
        flightFilterData?.isLastStopsSelectionByLeg = false
    }

    private fun updateFilterPrices() {
        // A missing price becomes an empty string, which keeps this list the same length as
        // rangedStops.
        prices.value = flightFilterData?.rangedStops?.map { optionFilter -> optionFilter.price?.let { getFormattedPrice(it) } ?: "" }
    }

    private fun updateFilterStatus() {
        filterStatus.value = flightFilterData?.rangedStops?.map { optionFilter -> optionFilter?.isEnabled == true }
    }

    private fun updateMoreOrLessButtonText() {
        val expanded = stopExpandedVisible.value ?: false
        when {
            // Example: if the panel is collapsed and the last choice was per leg, the button shows
            // the selected variant of the advanced label.
            !expanded && flightFilterData?.isLastStopsSelectionByLeg == true -> moreOrLessText.value = R.string.FILTERS_ADVANCED_OPTION_SELECTED
            !expanded -> moreOrLessText.value = R.string.FILTERS_ADVANCED_OPTION
            else -> moreOrLessText.value = R.string.HOTEL_DETAILS_LESS_BUTTON
        }
    }
}
