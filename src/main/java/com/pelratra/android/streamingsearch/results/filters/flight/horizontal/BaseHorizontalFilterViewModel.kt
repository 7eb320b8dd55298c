/*
 * Base view model for one horizontal flight filter chip and the bottom-sheet dialog it opens.
 * `onSearchChanged` takes the current search state and stores its filter data and sort. It then
 * runs `onFiltersUpdated`, which recomputes the chip's LiveData flags and calls the subclass hooks
 * for items and visibility. `initializeFilterOptionState` snapshots the filter data and sort when
 * the sheet opens, and the reset helpers merge that snapshot back into the live filters. Clicks
 * and resets reach the hosting sheet through one-shot commands that open, close or select all.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.service.flight.AbstractFlightSearchState
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder
import org.koin.core.component.inject

abstract class BaseHorizontalFilterViewModel(app: Application) : BaseViewModel(app),
    HorizontalFilterBindings {
    private val priceFormatter: PriceFormatter by inject()

    // The current flight search, or null if none is set
    var flightSearch: AbstractFlightSearchState<*>? = null

    // The filter data of the current search, or null if none is set
    var flightFilterData: FlightFilterData? = null

    // The sort order of the current search, or null if none is set
    var flightSort: FlightSortOrder? = null

    /**
     * Snapshot filled by `initializeFilterOptionState`; the reset helpers restore filters from
     * this rather than from `flightFilterData`.
     */
    override var initialFilterData: FlightFilterData? = null
    override var initialSort: FlightSortOrder? = null

    val itemDecorations =
        listOf(SkippableDividerItemDecoration(context, R.drawable.divider_1dp, true))

    open val paddingBottom = app.resources.getDimensionPixelSize(R.dimen.gap_small)

    /**
     * Clearing delegates to the subclass; the dialog stays open until that subclass triggers
     * `closeDialogCommand`.
     */
    override val onFilterCleared = View.OnClickListener { resetFilters() }
    override val onFilterApplied = View.OnClickListener { closeDialogCommand.call() }
    override val onFilterClicked = View.OnClickListener {
        // An already active filter keeps its activated look instead of also being marked selected.
        if (isActivated.value != true) isSelected.value = true
        openDialogCommand.call()
    }
    override val onSelectAllClicked: View.OnClickListener = View.OnClickListener {
        // Only an explicit `false` becomes checked: `false` gives `true`, while `true` or `null`
        // gives `false`, so an unset state is treated as checked.
        val isChecked = selectAllChecked.value == false
        selectAllChecked.value = isChecked
        selectAllCommand.postValue(isChecked)
    }

    override val onFilterCancelled =
        View.OnClickListener { /* no action */ }
    override val isVisible = MutableLiveData(false)

    override val isSelected = MutableLiveData<Boolean>()
    override val isActivated = MutableLiveData<Boolean>()
    override val clearButtonEnabled = MutableLiveData<Boolean>()
    override val selectAllButtonVisible = MutableLiveData<Boolean>()
    override val selectAllDividerVisible = MutableLiveData<Boolean>()
    override val selectAllChecked = MutableLiveData<Boolean?>()
    override val prices = MutableLiveData<List<String>?>()
    override abstract val filterText: MutableLiveData<String>
    override val filterStatus = MutableLiveData<List<Boolean>>()

    override fun getPrice(index: Int): String? = prices.value?.getOrNull(index)

    override val onFilterChanged = OneShotLiveData<Unit>()
    override val onSortChanged = OneShotLiveData<FlightSortOrder>()
    override val onSearchChanged = OneShotLiveData<Unit>()
    val closeDialogCommand = OneShotLiveData<Unit>()
    val openDialogCommand = OneShotLiveData<Unit>()
    val selectAllCommand = OneShotLiveData<Boolean>()

    /**
     * An active filter clears the selected state, and drives both the clear button and the
     * activated flag; an inactive one leaves `isSelected` as it was.
     */
    private fun verifyFilterStatus() {
        val isFilterActive = isFilterActive()
        if (isFilterActive) {
            isSelected.value = false
        }
        clearButtonEnabled.value = isFilterActive
        isActivated.value = isFilterActive
    }

    abstract fun resetFilters()

    abstract fun isFilterActive(): Boolean

    abstract fun updateFilterItems()

    abstract fun updateFilterVisibility()

    /**
     * A `null` status list or an index past its end, for example index 3 of a two-item list,
     * yields `false`.
     */
    override fun isEnabled(index: Int): Boolean = filterStatus.value?.getOrNull(index) ?: false

    fun getFormattedPrice(price: Int): String = priceFormatter.formatPriceRounded(price)

    fun initializeFilterOptionState() {
        // The snapshot is taken via `deepCopy`, which is what the reset helpers compare and merge
        // against; with no filter data it becomes `null`.
        initialFilterData = flightFilterData?.deepCopy()
        initialSort = flightSort
    }

    fun onFilterDismiss() {
        isSelected.value = false
        verifyFilterStatus()
    }

    /**
     * Status flags are recomputed before the subclass refreshes its items and visibility.
     */
    fun onFiltersUpdated() {
        verifyFilterStatus()
        updateFilterItems()
        updateFilterVisibility()
    }

    /**
     * A `null` state clears the search, filter data and sort together before the UI refresh.
     */
    fun onSearchChanged(flightSearchState: AbstractFlightSearchState<*>?) {
        flightSearch = flightSearchState
        flightFilterData = flightSearchState?.filterData
        flightSort = flightSearchState?.sort

        onFiltersUpdated()
    }

    internal fun resetFilterRangeToInitialState(initialFilter: RangeFilter?, currentFilter: RangeFilter?) {
        // Merges only when `isChanged` reports a difference; a `null` current filter makes this a
        // no-op.
        if (RangeFilter.isChanged(initialFilter, currentFilter)) {
            currentFilter?.mergeFrom(initialFilter!!)
        }
    }


    internal fun resetFilterRangesToInitialState(initialFilters: List<RangeFilter?>?, currentFilters: List<RangeFilter?>?) {
        // Iteration follows the initial list, so current entries beyond its size stay untouched; a
        // `null` initial list skips all merges but still refreshes, closes the dialog and fires
        // `onFilterChanged`.
        initialFilters?.forEachIndexed { index, initial ->
            resetFilterRangeToInitialState(initial, currentFilters?.getOrNull(index))
        }

        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    internal fun resetFiltersToInitialState(initialFilters: List<OptionFilter>?, currentFilters: List<OptionFilter?>?) {
        // Pairs option filters by index, same as the range variant; a missing current entry at an
        // index is skipped.
        initialFilters?.forEachIndexed { index, initial ->
            val current = currentFilters?.getOrNull(index)
            if (OptionFilter.isChanged(initial, current)) {
                current?.mergeFrom(initial)
            }
        }

        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }


}
