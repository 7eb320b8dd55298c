/*
 * Drives the horizontal-bar state for the flexible-options filter, reading and writing the
 * flexOption part of the shared flight filter data held by the base viewmodel.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class HorizontalFilterFlexibleOptionsViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_flexible_options))
    override val paddingBottom = getDimensionPixelSize(R.dimen.gap_xx_large)

    /**
     * Cancelling copies the initial flexOption back over the current one, then refreshes, closes
     * the sheet and notifies listeners. The !! means initialFilterData and its flexOption must be
     * non-null here.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        flightFilterData?.flexOption?.mergeFrom(initialFilterData?.flexOption!!)
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    /**
     * Missing filter data counts as inactive.
     */
    override fun isFilterActive(): Boolean =
        flightFilterData?.flexOption?.isActive == true

    override fun resetFilters() {
        flightFilterData?.flexOption?.reset()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        // If flexOption is absent, isVisible is set to null rather than false.
        isVisible.value = flightFilterData?.flexOption?.isEnabled
    }
}
