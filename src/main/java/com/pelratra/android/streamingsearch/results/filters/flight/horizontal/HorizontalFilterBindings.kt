/*
 * Declares the state and event contract a horizontal flight filter exposes to its view. It holds
 * mutable LiveData for prices, per-option status, select-all, visibility and the clear button. It
 * has one-shot events for sort, search and filter changes, and click listeners for open, clear,
 * apply, cancel and select-all.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder

interface HorizontalFilterBindings {

    val initialFilterData: FlightFilterData?

    val initialSort: FlightSortOrder?

    val prices: MutableLiveData<List<String>?>

    val filterStatus: MutableLiveData<List<Boolean>>

    val selectAllButtonVisible: MutableLiveData<Boolean>

    val selectAllChecked: MutableLiveData<Boolean?>

    val selectAllDividerVisible : LiveData<Boolean>

    val isActivated: MutableLiveData<Boolean>

    val isVisible: MutableLiveData<Boolean>

    val isSelected: MutableLiveData<Boolean>

    val clearButtonEnabled: MutableLiveData<Boolean>

    val onSortChanged: OneShotLiveData<FlightSortOrder>

    val filterText: MutableLiveData<String>

    val onFilterClicked: View.OnClickListener

    val onSearchChanged: OneShotLiveData<Unit>

    val onFilterCleared: View.OnClickListener

    val onFilterApplied: View.OnClickListener

    val onFilterCancelled: View.OnClickListener

    val onFilterChanged: OneShotLiveData<Unit>

    val onSelectAllClicked: View.OnClickListener

    /**
     * These are index-based lookups for one option's price text and enabled state; the interface
     * sets no bounds, so each implementation decides what an out-of-range index returns.
     */
    fun getPrice(index: Int): String?

    fun isEnabled(index: Int): Boolean
}
