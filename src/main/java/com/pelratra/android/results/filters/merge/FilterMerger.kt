package com.pelratra.android.results.filters.merge

import com.pelratra.android.filter.model.Filter
import com.pelratra.android.flights.filter.model.FilterCategory

/**
 * Applies selection state from source filters onto target filters. The targets decide which
 * filters and values the result contains.
 */
interface FilterMerger {

    /**
     * Merges the selected state of the source filter into the target
     *
     * @param source the filter to merge values from
     * @param target the filter to merge values into
     * @return the target filter, with merged state
     */
    fun mergeFilters(source: Filter, target: Filter): Filter

    /**
     * Merges values from all given filters into the target, if available
     *
     * @param sources the filters to merge values from
     * @param targets the filters to merge values into
     * @return the target filters, with merged state
     */
    fun mergeFilters(sources: Map<FilterCategory, Filter>, targets: Map<FilterCategory, Filter>): Map<FilterCategory, Filter>
}
