/*
 * Drives the transportation type chip from the transportTypes option filters. It turns on the
 * select-all button and divider, and keeps selectAllChecked in step with the options whenever the
 * items refresh. Cancelling restores the options from initialFilterData, while resetting clears
 * them and notifies observers. The chip shows only when there are at least two types and any of
 * them is enabled.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class HorizontalFilterTransportationTypeViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.TRANSPORTATION_TYPE_TITLE))

    /**
     * Padding comes from the bottom-sheet height dimension, read through the base class helper.
     */
    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override fun isFilterActive(): Boolean {
        // A null list is treated as empty, which gives false.
        return flightFilterData?.transportTypes.orEmpty().any { it.isActive }
    }

    /**
     * Restores each option from the snapshot, which drops any edits made in the sheet.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.transportTypes, flightFilterData?.transportTypes)
    }

    override fun updateFilterItems() {
        // The box is checked when every type is selected, and an empty list also counts as
        // checked. A null list sets the value to null. For example, three types with two selected
        // gives false.
        selectAllChecked.value = flightFilterData?.transportTypes?.run {
                isEmpty() || all { it.isSelected }
            }
        onSearchChanged.call()
    }

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.transportTypes)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterVisibility() {
        val transportTypes = flightFilterData?.transportTypes
        // A single enabled type keeps the chip hidden, and a null list counts as size 0, which
        // also hides it.
        isVisible.value = OptionFilter.isAnyEnabled(transportTypes) && (transportTypes?.size ?: 0) > 1
    }
}
