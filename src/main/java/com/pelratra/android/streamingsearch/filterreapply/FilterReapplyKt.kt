/*
 * Reapplies saved filter selections (sets of string keys, per-leg lists and numeric ranges) onto
 * newly built car and flight filter models. Each setter writes either the stored or the
 * pre-filtering selection, chosen by isStored, and returns whether anything changed, so callers
 * can OR the results to decide whether to refilter. Keyed filters are flipped away from their
 * default state when their key is saved, and ranges snap saved bounds to indices of the filter's
 * values. Stop selections keep top-level and by-leg choices mutually exclusive. Missing filters,
 * null sets or mismatched leg counts leave filters untouched and report no change.
 */
package com.pelratra.android.streamingsearch.filterreapply

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.SelectionSource
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData

/**
 * Infrastructure for automatically reapplying filter selections on new result sets.
 */
internal fun setCarsFeeFilters(fees: Set<String>?, filters: CarFilterData, isStored: Boolean): Boolean {
    // A null fee set is treated as empty, so no fee filter is touched.
    val safeSet = fees.orEmpty()
    var someChanged = false

    // The call comes before "|| someChanged" so that every fee is applied even after an earlier
    // one reported a change.
    someChanged = setCategoryFilter(safeSet, "AFTER_HOURS", filters.afterHoursFee, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "ONE_WAY", filters.oneWayFee, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "SENIOR_DRIVER", filters.seniorDriverFee, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "YOUNG_DRIVER", filters.youngDriverFee, isStored) || someChanged

    return someChanged
}

internal fun setFlightsFlexDatesFilters(departures: Set<String>, returns: Set<String>, filterData: FlightFilterData, isStored: Boolean): Boolean {
    var someChanged = false
    val flexDepart = filterData.flexDepart
    if (departures.isNotEmpty() && flexDepart != null) {
        for (filter in flexDepart) {
            val before = filter.isSelected
            if (isStored) {
                // The set lists values to leave unselected, and every other date is selected; e.g.
                // departures {"B"} over values A, B, C selects A and C.
                filter.setStoredSelected(!departures.contains(filter.value ?: ""))
            } else {
                filter.setPreFilteringSelected(!departures.contains(filter.value ?: ""))
            }
            // A change is detected by comparing isSelected before and after the write.
            someChanged = someChanged || (before != filter.isSelected)
        }
    }
    val flexReturn = filterData.flexReturn
    if (returns.isNotEmpty() && flexReturn != null) {
        for (filter in flexReturn) {
            val before = filter.isSelected
            if (isStored) {
                filter.setStoredSelected(!returns.contains(filter.value ?: ""))
            } else {
                filter.setPreFilteringSelected(!returns.contains(filter.value ?: ""))
            }
            someChanged = someChanged || (before != filter.isSelected)
        }
    }

    return someChanged
}

internal fun setFlightsOptionFilters(options: Set<String>?, filters: FlightFilterData, isStored: Boolean): Boolean {
    val safeSet = options.orEmpty()
    var someChanged = false

    someChanged = setCategoryFilter(safeSet, "RED_EYE", filters.redEye, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "WIFI", filters.wifi, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "CODE_SHARE", filters.codeShare, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "BAD_ITINERARY", filters.badItin, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "HACKER_FARE", filters.hackFares, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "MULTIPLE_AIRLINES", filters.multipleAirlines, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "FLEX_OPTION", filters.flexOption, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "FLEX_REFUND", filters.flexRefund, isStored) || someChanged
    someChanged = setCategoryFilter(safeSet, "FLEX_CHANGES", filters.flexChanges, isStored) || someChanged

    return someChanged
}

/**
 * Sets the filter to the opposite of its default only when the key is present; an absent key
 * leaves the filter as it is. It reports a change whenever it writes, without comparing to the
 * previous state.
 */
private fun setCategoryFilter(f: Set<String>, value: String, filter: CategoryFilter?, isStored: Boolean): Boolean {
    val selected = f.contains(value)
    var someChanged = false
    if (selected && filter != null) {
        if (isStored) {
            filter.setStoredSelected(!filter.isSelectedByDefault)
        } else {
            filter.setPreFilteringSelected(!filter.isSelectedByDefault)
        }
        someChanged = true
    }

    return someChanged
}

private fun setFlightsRangedStopsByLegFilter(byLegSelection: List<String?>, filters: List<List<OptionFilter>>?, isStored: Boolean): Boolean {
    var someChanged = false
    // only try to set this if this selection is same length as the filters list
    if (filters != null && filters.size == byLegSelection.size) {
        // Each leg goes to the single-list overload below, which ignores a null selection for that
        // leg.
        for ((leg, selection) in byLegSelection.withIndex()) {
            val legChanged = setFlightsRangedStopsFilter(selection, filters[leg], isStored)
            someChanged = legChanged || someChanged
        }
    }

    return someChanged
}

internal fun setFlightsRangedStopsFilter(mainSelection: String?, byLegSelection: List<String?>, filterData: FlightFilterData, isStored: Boolean): Boolean {
    var someChanged = false
    // prioritize changes to top level filters
    if (mainSelection != null) {
        // The returned flag reflects only this top-level write, not the by-leg clearing that
        // follows.
        someChanged = setFlightsRangedStopsFilter(mainSelection, filterData.rangedStops, isStored)
        // clear any by-leg stops selection
        for (list in filterData.rangedStopsByLeg.orEmpty()) {
            for (filter in list.orEmpty()) {
                if (isStored) {
                    filter.setStoredSelected(false)
                } else {
                    filter.setPreFilteringSelected(false)
                }
            }
        }
        // Records that the last applied stops choice was top-level, so later reads know which set
        // of filters holds it.
        filterData.isLastStopsSelectionByLeg = false
    } else if (byLegSelection.isNotEmpty()) {
        someChanged = setFlightsRangedStopsByLegFilter(byLegSelection, filterData.rangedStopsByLeg, isStored)
        // clear any top level stops selection
        filterData.rangedStops?.forEach {
            if (isStored) {
                it.setStoredSelected(false)
            } else {
                it.setPreFilteringSelected(false)
            }
        }
        filterData.isLastStopsSelectionByLeg = true
    }
    return someChanged
}

private fun setMaximum(maximumValue: Int?, rangeFilter: RangeFilter?, isStored: Boolean): Boolean {
    return maximumValue?.let {
        rangeFilter?.let { filter ->
            val newMax = filter.values.indexOfFirst { element -> element >= maximumValue }
                    .takeIf { selectedMax -> selectedMax in filter.values.indices }
            newMax?.let {
                val before = filter.selectedMaximum
                if (isStored) filter.setStoredMaximum(newMax) else filter.setPreFilteringMaximum(newMax)
                before != filter.selectedMaximum
            }
        }
    } ?: false
}

private fun setMinimum(minimumValue: Int?, rangeFilter: RangeFilter?, isStored: Boolean): Boolean {
    return minimumValue?.let {
        rangeFilter?.let { filter ->
            val newMin = filter.values.indexOfLast { element -> element <= minimumValue }
                    .takeIf { selectedMin -> selectedMin in filter.values.indices }
            newMin?.let {
                val before = filter.selectedMinimum
                if (isStored) filter.setStoredMinimum(newMin) else filter.setPreFilteringMinimum(newMin)
                before != filter.selectedMinimum
            }
        }
    } ?: false
}

fun setOptionFilterSet(
    options: Set<String>?,
    filters: List<OptionFilter>?,
    isStored: Boolean,
): Boolean {
    if (options.isNullOrEmpty() || filters.isNullOrEmpty()) {
        return false
    }
    // map rather than any so that every saved option is applied; any would stop at the first
    // change.
    val selections = options.map {
        // Keys with no matching filter value are skipped and count as no change.
        val selection = filters.find { filter ->
            filter.value == it
        }
        val someChanged = selection?.let {
            val before = it.isSelected
            if (isStored) {
                // The selection is flipped away from the server's default state, whatever the
                // filter currently holds.
                it.setStoredSelected(!it.serverSelectionDefaultState)
            } else {
                it.setPreFilteringSelected(!it.serverSelectionDefaultState)
            }
            before != it.isSelected
        } ?: false
        someChanged
    }
    return selections.any { it }
}

fun setOptionFilterSetByLeg(
    options: List<Set<String>?>,
    filters: List<List<OptionFilter>>?,
    isStored: Boolean,
): Boolean {
    var someChanged = false
    // only try to set this if this selection is same length as the filters list
    if (filters != null && filters.size == options.size) {
        for ((leg, selection) in options.withIndex()) {
            // A null set for a leg is skipped by setOptionFilterSet and reports no change.
            val legChanged = setOptionFilterSet(selection, filters[leg], isStored)
            someChanged = legChanged || someChanged
        }
    }
    return someChanged
}

fun setRange(range: Range?, rangeFilter: RangeFilter?, isStored: Boolean): Boolean {
    // Both bounds are computed before the OR so neither call is skipped; a null range gives null
    // bounds and no change.
    val setMax = setMaximum(range?.maxValue?.toInt(), rangeFilter, isStored)
    val setMin = setMinimum(range?.minValue?.toInt(), rangeFilter, isStored)
    return setMin || setMax
}

fun setRangesByLeg(
    ranges: List<Range?>,
    rangeFilters: List<RangeFilter>?,
    isStored: Boolean,
): Boolean {
    // Ranges are matched to filters by position, so a null or empty filter list or a count
    // mismatch applies nothing.
    if (rangeFilters.isNullOrEmpty() || rangeFilters.size != ranges.size) {
        return false
    }
    // mapIndexed before any ensures every leg's range is applied.
    return ranges.mapIndexed { index, range ->
        setRange(range, rangeFilters[index], isStored)
    }.any { it }
}

internal fun setFlightsRangedStopsFilter(s: String?, filters: List<OptionFilter>?, isStored: Boolean): Boolean {
    // An existing user choice blocks reapplying, and when applying stored selections a
    // pre-filtering choice also blocks it.
    val userSelected = filters.orEmpty().any {
        (it.selectionType == SelectionSource.USER || it.selectionType == SelectionSource.USER_NONE_ALL)
                || (isStored && it.selectionType == SelectionSource.PRE_FILTERING)
    }
    val validSelection = filters.orEmpty().any { it.value == s }
    // keep an existing user selection and ignore values these filters don't offer
    if (s == null || userSelected || !validSelection) {
        return false
    }
    // Change is judged by the value of the first selected filter before and after the write.
    val before = filters?.find { it.isSelected }?.value
    filters?.forEach {
        if (isStored) {
            // Exactly the filters whose value equals s become selected and all others are
            // deselected.
            it.setStoredSelected(it.value == s)
        } else {
            it.setPreFilteringSelected(it.value == s)
        }
    }
    val after = filters?.find { it.isSelected }?.value
    return before != after
}
