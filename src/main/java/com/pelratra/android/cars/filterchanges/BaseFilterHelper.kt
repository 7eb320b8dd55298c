/*
 * Helpers shared by filter-change trackers: they compare previous and new option filter maps and
 * turn an option's selection state into a tracker action.
 */
package com.pelratra.android.cars.filterchanges

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.search.filters.model.OptionFilter

abstract class BaseFilterHelper {

    companion object {
        const val FILTER_VALUE_ALL = "all"
        const val FILTER_VALUE_NONE = "none"
    }

    /**
     * Only keys in newFilters are walked, so a key found only in previousFilters is ignored. A
     * filter counts as changed if it is new or its isSelected flipped. Every selected filter is
     * appended to selected, changed or not.
     */
    protected fun splitOptionFilterList(
        selected: MutableList<OptionFilter>, changed: MutableList<OptionFilter>,
        previousFilters: Map<String, OptionFilter>, newFilters: Map<String, OptionFilter>
    ) {
        for ((key, value) in newFilters) {
            val oldFilter = previousFilters[key]
            if (oldFilter == null || oldFilter.isSelected != value.isSelected) {
                changed.add(value)
            }
            if (value.isSelected) {
                selected.add(value)
            }
        }
    }

    protected fun OptionFilter.toFilterAction() =
        if (isSelected) FilterTracker.FilterAction.SELECT
        else FilterTracker.FilterAction.UNSELECT
}
