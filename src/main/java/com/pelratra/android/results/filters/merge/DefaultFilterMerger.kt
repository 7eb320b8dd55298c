/*
 * Carries a user's filter selections from one set of filters onto a newly built set of the same
 * kinds. Each kind of filter merges in its own way. Bucket and range filters move the chosen index
 * range onto the nearest indices of the new value array. Item lists copy each item's selected flag
 * by id. Composite filters merge their sub-items position by position. The map-level merge walks
 * the targets in order and merges only the categories that the sources also contain.
 */
package com.pelratra.android.results.filters.merge

import com.pelratra.android.filter.model.BucketFilterItem
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.Filter
import com.pelratra.android.filter.model.MultiValueFilter
import com.pelratra.android.filter.model.BucketRangeFilter
import com.pelratra.android.filter.model.RangeSelectable
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.flights.filter.model.FilterCategory

class DefaultFilterMerger : FilterMerger {

    // Maps a selected index range over values onto the closest index range over newValues (-1 where none matches)
    private fun scale(range: IntRange, values: IntArray, newValues: IntArray): IntRange {
        // A min at index 0 stays at 0, so an unrestricted lower bound stays unrestricted.
        // Otherwise the search runs from the top for the largest new value not above the old min
        // value. For example, with values [0,50,100,150], min index 2 (100) and newValues
        // [0,40,80,120], the result is index 2 (80).
        val scaledMinSelected = if (range.first != 0) {
            var closestIndex = -1
            for (i in newValues.indices.reversed()) {
                if (newValues[i] <= values[range.first]) {
                    closestIndex = i
                    break
                }
            }
            closestIndex
        } else {
            0
        }
        // In the same way, a max at the last index becomes the new last index. Otherwise the
        // search takes the first new value not below the old max value. With the same arrays and
        // max index 2 (100), the result is index 3 (120).
        val scaledMaxSelected = if (range.last < values.lastIndex) {
            var closestIndex = -1
            for (i in newValues.indices) {
                if (newValues[i] >= values[range.last]) {
                    closestIndex = i
                    break
                }
            }
            closestIndex
        } else {
            newValues.lastIndex
        }
        return scaledMinSelected..scaledMaxSelected
    }

    private fun mergeWith(self: BucketRangeFilter, target: BucketRangeFilter): BucketRangeFilter {
        // This scales the committed minSelected/maxSelected pair, whereas the RangeSelectable
        // merge scales the user selection.
        val range = scale(self.minSelected..self.maxSelected, self.values, target.values)
        return target.copy(minSelected = range.first, maxSelected = range.last)
    }

    /**
     * Items are matched by id, not by position. Target items with no match in the source keep
     * their own state, and source items missing from the target are dropped.
     */
    private fun mergeWith(self: List<SelectableFilterItem>, target: List<SelectableFilterItem>): List<SelectableFilterItem> =
            target.map { targetItem ->
                val matchingSourceItem = self.find { sourceItem -> sourceItem.id == targetItem.id }
                if (matchingSourceItem != null) {
                    targetItem.setSelectedState(matchingSourceItem.isSelected)
                } else {
                    targetItem
                }
            }

    private fun mergeWith(self: CompositeFilter<BucketFilterItem>, target: CompositeFilter<BucketFilterItem>): CompositeFilter<BucketFilterItem> {
        // Sub-items are paired by index, so self needs at least as many items as target, or
        // self.items[index] throws. Each pair must be of a matching kind, or an
        // IllegalStateException is thrown.
        val items = target.items.mapIndexed { index, targetItem ->
            val sourceItem = self.items[index]
            when {
                // RangeSelectable is checked first, so an item that implements both interfaces is
                // merged as a range.
                sourceItem is RangeSelectable && targetItem is RangeSelectable -> mergeWith(sourceItem, targetItem)
                sourceItem is MultiValueFilter && targetItem is MultiValueFilter -> mergeWith(sourceItem, targetItem)
                else -> throw IllegalStateException("Cannot merge filter items of type ${sourceItem::class.java.simpleName} and ${targetItem::class.java.simpleName}")
            }
        }
        return target.copy(items = items)
    }

    private fun mergeWith(self: MultiValueFilter, target: MultiValueFilter): MultiValueFilter =
            target.copyWithItems(mergeWith(self.items, target.items))

    private fun mergeWith(self: RangeSelectable, target: RangeSelectable): RangeSelectable {
        val range = scale(self.userMinSelected..self.userMaxSelected, self.values, target.values)
        return target.setUserSelection(range.first, range.last)
    }

    /**
     * Both filters must be of exactly the same class, so each cast of target below matches the
     * branch taken. Because the when is an expression without else, it compiles only if these
     * three branches cover every kind of Filter.
     */
    override fun mergeFilters(source: Filter, target: Filter): Filter {
        if (source::class != target::class) {
            throw IllegalStateException("Cannot merge filters of type ${source::class.java.simpleName} and ${target::class.java.simpleName}")
        }
        return when (source) {
            is BucketRangeFilter -> mergeWith(source, target as BucketRangeFilter)
            is ValueSetFilter<*> -> mergeWith(source as ValueSetFilter<SelectableFilterItem>, target as ValueSetFilter<SelectableFilterItem>)
            is CompositeFilter<*> -> mergeWith(source as CompositeFilter<BucketFilterItem>, target as CompositeFilter<BucketFilterItem>)
        }
    }

    private fun mergeWith(self: ValueSetFilter<SelectableFilterItem>, target: ValueSetFilter<SelectableFilterItem>): ValueSetFilter<SelectableFilterItem> =
            target.copy(items = mergeWith(self.items, target.items))

    override fun mergeFilters(sources: Map<FilterCategory, Filter>, targets: Map<FilterCategory, Filter>): Map<FilterCategory, Filter> {
        // A linked map keeps the targets' iteration order. Categories found only in sources are
        // dropped, and targets without a source pass through unchanged.
        val updatedFilters = linkedMapOf<FilterCategory, Filter>()
        for ((targetKey, targetFilter) in targets) {
            var filter = targetFilter

            if (sources.containsKey(targetKey)) {
                // The cast only removes the nullable type that get returns, since containsKey has
                // already confirmed the key.
                filter = mergeFilters(sources[targetKey] as Filter, filter)
            }

            updatedFilters[targetKey] = filter
        }
        return updatedFilters
    }
}
