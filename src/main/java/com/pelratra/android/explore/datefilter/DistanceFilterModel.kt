/*
 * Holds the LiveData behind the distance filter panel, which has a stops choice and a maximum
 * flight duration slider. updateFilterState binds the ExploreFilterState carried by an
 * ExploreState and syncs the slider values from it. The slider listener and onApplyButtonClicked
 * then write the user's choices back into that same filterState object, and both recompute
 * isDistanceFilterChanged. Until updateFilterState has run, filterState is null, so writes to it
 * are skipped and comparisons are made against null. onFilterClicked and hideFilterLayout open and
 * close the panel.
 */
package com.pelratra.android.explore.datefilter

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.ExploreState
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.explore.model.ExploreStopsFilter

class DistanceFilterModel(private val context: Context) {
    private var filterState: ExploreFilterState? = null
    val stopsFilterVisible = MutableLiveData(true)
    /**
     * Turning covid mode on forces the state's stops to NONSTOP and hides the stops filter, and
     * turning it off restores ANY. In both cases the UI selection goes back to ANY, so a pending
     * stops choice no longer counts as a change.
     */
    var covidModeEnabled = false
        set(value) {
            field = value
            filterState?.selectedStops = if (field) ExploreStopsFilter.NONSTOP else ExploreStopsFilter.ANY
            uiSelectedStopsSelection.value = ExploreStopsFilter.ANY
            stopsFilterVisible.value = !field
        }
    val distanceFilterVisibility = createMutableLiveDataOf(View.GONE)
    val flightDurationVisibility = createMutableLiveDataOf(View.GONE)
    val flightDurationText = createMutableLiveDataOf(context.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_DURATION))
    val isDistanceFilterChanged = createMutableLiveDataOf(false)
    val isDistanceFilterApplied = createMutableLiveDataOf(false)
    val isDistanceFilterSelected = createMutableLiveDataOf(false)
    val maxFlightDuration = createMutableLiveDataOf(DEFAULT_MAX_FLIGHT_DURATION)
    val minFlightDuration = createMutableLiveDataOf(DEFAULT_MIN_FLIGHT_DURATION)
    val selectedMaxFlightDuration = createMutableLiveDataOf(DEFAULT_SELECTED_FLIGHT_DURATION)
    val uiSelectedStopsSelection = createMutableLiveDataOf<ExploreStopsFilter>(ExploreStopsFilter.ANY)

    /**
     * On each move, the slider's max value, truncated to Int, goes into the label, the shared
     * filter state and selectedMaxFlightDuration. The changed flag is then recomputed, and
     * tracking fires only when the duration counts as changed.
     */
    val onFlightDurationFilterChangeListener = HorizontalSlider.ProgressListener { horizontalSlider ->
        updateFlightDurationText(horizontalSlider.selectedMaxValue.toInt())
        filterState?.selectedFlightLength = horizontalSlider.selectedMaxValue.toInt()
        selectedMaxFlightDuration.value = horizontalSlider.selectedMaxValue.toInt()
        isDistanceFilterChanged.postValue(isFilterOptionsHasChanged())
        if (isFlightDurationHasChanged() && selectedMaxFlightDuration.value != null)
            ExploreTracking.onFlightLengthFilterSet()
    }

    /**
     * The initial value is set with setValue, so it can be read at once, and the model must be
     * built on the main thread.
     */
    private fun <E> createMutableLiveDataOf(defaultValue: E): MutableLiveData<E> = MutableLiveData<E>().apply { value = defaultValue }

    /**
     * Compares the state's range with the range last stored here, which starts at 0 to 0. The
     * first state with a non-zero range therefore counts as changed.
     */
    private fun distanceHasChanged() = filterState?.minimumFlightLength != minFlightDuration.value || filterState?.maximumFlightLength != maxFlightDuration.value

    /**
     * A pending stops choice is ignored while covid mode forces nonstop.
     */
    private fun isFilterOptionsHasChanged() = (isStopsSelectionHasChanged() && !covidModeEnabled) || isFlightDurationHasChanged()

    /**
     * A duration counts as changed only when it is below the state's maximum and is not the
     * default 0. Example: with a maximum of 12, a selection of 8 is a change, but 12 or 0 is not.
     */
    private fun isFlightDurationHasChanged() = selectedMaxFlightDuration.value != filterState?.maximumFlightLength && (selectedMaxFlightDuration.value == null || selectedMaxFlightDuration.value != DEFAULT_MAX_FLIGHT_DURATION)

    private fun isStopsSelectionHasChanged() = uiSelectedStopsSelection.value != ExploreStopsFilter.ANY

    private fun updateFlightDurationText(selectedMaxValue: Int) {
        // Example: with a maximum of 12, selecting 12 shows the any-duration text, and selecting 8
        // formats the under-duration string with 8.
        flightDurationText.postValue(if (selectedMaxValue == filterState?.maximumFlightLength) context.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_DURATION) else context.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_UNDER_FLIGHT_DURATION, selectedMaxValue))
    }

    fun hideFilterLayout() {
        // Restoring the state's stops value discards any stops choice that was not applied.
        uiSelectedStopsSelection.postValue(filterState?.selectedStops)
        isDistanceFilterSelected.postValue(false)
        distanceFilterVisibility.postValue(View.GONE)
    }

    /**
     * The stops choice is committed only here, and isDistanceFilterApplied is raised only when it
     * differs from the state. The duration was already written by the slider listener.
     */
    fun onApplyButtonClicked() {
        if (uiSelectedStopsSelection.value != filterState?.selectedStops) {
            uiSelectedStopsSelection.value?.let { filterState?.selectedStops = it }
            isDistanceFilterApplied.postValue(true)
        }
        hideFilterLayout()
        isDistanceFilterChanged.postValue(isFilterOptionsHasChanged())
    }


    fun onFilterClicked() {
        if (isDistanceFilterSelected.value == true) {
            hideFilterLayout()
        } else {
            isDistanceFilterSelected.postValue(true)
            distanceFilterVisibility.postValue(View.VISIBLE)
        }
    }

    /**
     *   For not disturbing selected filters if there are choices within the range selected does not change,
     *   otherwise it should change.
     */
    fun updateFilterState(state: ExploreState) {
        filterState = state.filterState
        filterState?.let {
            // A range whose maximum is not above its minimum leaves nothing to choose, so the
            // slider is hidden.
            val shouldDisplayFlightDuration = it.maximumFlightLength > it.minimumFlightLength
            // The selection is reset from the new state only when the range moved. With the same
            // range, the user's current selection is kept.
            if (distanceHasChanged() && shouldDisplayFlightDuration) {
                // The selection is set with value, not postValue, so the check below reads the new
                // state's selection and does not carry the previous one over.
                selectedMaxFlightDuration.value = it.selectedFlightLength
                uiSelectedStopsSelection.postValue(it.selectedStops)
                minFlightDuration.postValue(it.minimumFlightLength)
                maxFlightDuration.postValue(it.maximumFlightLength)
                updateFlightDurationText(it.selectedFlightLength)
            }
            // Writes the kept selection back into the new state unless it is the default 0.
            // Example: same range, the state has 0 and the slider has 8, so the state's
            // selectedFlightLength becomes 8.
            if ((selectedMaxFlightDuration.value == null || selectedMaxFlightDuration.value != DEFAULT_SELECTED_FLIGHT_DURATION) && filterState?.selectedFlightLength != selectedMaxFlightDuration.value) {
                selectedMaxFlightDuration.value?.let { filterState?.selectedFlightLength = it }
            }
            isDistanceFilterChanged.postValue(isFilterOptionsHasChanged())
            flightDurationVisibility.postValue(if (shouldDisplayFlightDuration) View.VISIBLE else View.GONE)
        }
    }

    /**
     * All three defaults are 0, and the checks above treat 0 as "no selection".
     */
    companion object {
        const val DEFAULT_MIN_FLIGHT_DURATION = 0
        const val DEFAULT_MAX_FLIGHT_DURATION = 0
        const val DEFAULT_SELECTED_FLIGHT_DURATION = 0
    }
}
