/*
 * Per-row state for one filter entry, built by YourFiltersView for data binding.
 */
package com.pelratra.android.streamingsearch.results.filters

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

class FilterEntryViewModel(
    private val entry: StreamingPollYourFiltersEntry,
    private val filterSelectionAction: (String) -> Unit,
    index: Int,
    filtersSize: Int
) {

    val label = MutableLiveData(entry.label)

    val selected = MutableLiveData(entry.isSelected)

    /**
     * False only for the last row: with filtersSize 3, index 2 gives 3 == 3, so no divider after
     * it.
     */
    val dividerVisible = index + 1 != filtersSize

    /**
     * Clicks report the entry's label, not its index.
     */
    val entryClickListener = View.OnClickListener { filterSelectionAction(entry.label) }

}
