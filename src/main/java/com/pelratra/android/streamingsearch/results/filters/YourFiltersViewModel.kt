/*
 * Bundles filter entries with select-by-label and reset callbacks; isActive reports whether any
 * entry is selected.
 */
package com.pelratra.android.streamingsearch.results.filters

import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

class YourFiltersViewModel(
    val filters: List<StreamingPollYourFiltersEntry>,
    val filterSelectionAction: (String) -> Unit,
    val resetAction: () -> Unit
) {
    fun isEmpty() = filters.isEmpty()

    fun isActive() = filters.any { it.isSelected }
}
