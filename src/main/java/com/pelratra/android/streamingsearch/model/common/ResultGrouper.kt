package com.pelratra.android.streamingsearch.model.common

import java.math.BigDecimal

abstract class ResultGrouper<R, P>(internal val onGroupClicked: () -> Unit) {

    data class GroupKeyData(val price: BigDecimal, val stopsPerLeg: List<Int>, val sortedAirlinesPerLeg: List<String>)
    data class PositionalGroupKey(val groupId: Int, val indexOfLastItem: Int)

    /**
     * Hash codes of PositionalGroupKey values the user has expanded; runs whose key is here are
     * listed item by item.
     */
    internal val expandedGroups: MutableSet<Int> = mutableSetOf()

    fun group(ungroupedResults: List<R>, mainResponse: P): List<R> {
        val groupedResults = mutableListOf<R>()
        val lastIndex = ungroupedResults.lastIndex
        var i = 0
        while (i < ungroupedResults.size - 1) {
            val currentItem = ungroupedResults[i]

            val key = createGroupKeyData(currentItem, mainResponse).hashCode()

            // Counts the current item plus following eligible items with the same key hash; three
            // such followers give a groupSize of 4.
            val groupSize = 1 + ungroupedResults.subList(i + 1, ungroupedResults.size).takeWhile {
                val match = createGroupKeyData(it, mainResponse).hashCode() == key && shouldBeGrouped(it)
                match
            }.size
            /*
            For results to be grouped, they need to generate the same key data (price, stopsPerLeg, and airlinesPerLeg),
            AND there needs to be at least MINIMUM_GROUP_ITEM_COUNT of them. The groupId includes the position so that
            once the item at that position is expanded, the group stays expanded, no matter how many subsequent items
            have the same key data.
             */
            val positionalGroupKey = PositionalGroupKey(key, i + groupSize - 1)
            // Collapses only an eligible first item heading at least MINIMUM_GROUP_ITEM_COUNT
            // matches that are not already expanded.
            val shouldShowGroupedItem = shouldBeGrouped(currentItem) && groupSize >= MINIMUM_GROUP_ITEM_COUNT && !expandedGroups.contains(positionalGroupKey.hashCode())
            if (shouldShowGroupedItem) {
                groupedResults.add(createGroup(firstItem = currentItem, groupSize = groupSize, onClick = GroupClickHandler(groupSize, this, positionalGroupKey.hashCode())))
                i += groupSize
            } else {
                groupedResults.add(currentItem)
                i++
            }
        }
        /**
         * A single item skips the loop with i at 0 and is added here; an empty list has lastIndex
         * -1 and returns empty.
         */
        if (i == lastIndex) {
            groupedResults.add(ungroupedResults[lastIndex])
        }
        return groupedResults
    }

    /**
     * Given an ungrouped result, generates data to uniquely identify the results belonging to a group.
     */
    protected abstract fun createGroupKeyData(item: R, mainResponse: P): GroupKeyData

    /**
     * Creates a new instance of result which represents a group.
     */
    protected abstract fun createGroup(firstItem: R, groupSize: Int, onClick: () -> Unit): R

    /**
     * Determines whether the result item is eligible for grouping.
     */
    protected abstract fun shouldBeGrouped(item: R): Boolean

    companion object {

        private const val MINIMUM_GROUP_ITEM_COUNT: Int = 4
    }
}
