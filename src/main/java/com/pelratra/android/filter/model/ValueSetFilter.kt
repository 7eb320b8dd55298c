/*
 * Matches an index against items paired by position with buckets, with item i testing buckets[i],
 * and combines their answers by union or intersection. Items must not outnumber buckets, or
 * buckets[i] throws. Equality and hashing cover the method, the buckets and the items.
 */
package com.pelratra.android.filter.model

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

/**
 * Filter whose items each match one bucket, combined by union or intersection.
 */
data class ValueSetFilter<T : SelectableFilterItem>(
        val combinationMethod: Filter.CombinationMethod,
        val buckets: Array<IntArray>,
        val items: List<T>
) : Filter() {
    fun isPreChecked(): Boolean = items.any { it.defaultValue }

    override val isActive: Boolean get() = items.any { it.isActive }

    override fun reset() {
        items.forEach { it.reset() }
    }

    override fun shows(index: Int): Boolean {
        return when (combinationMethod) {
            CombinationMethod.UNION -> {
                // With no item selected, the union counts as unfiltered rather than empty, so no
                // index is hidden.
                if (items.none { it.isSelected }) true
                else items.withIndex().any { (i, item) -> item.shows(index, buckets[i]) }
            }
            // Unselected items also take part here, and whether they pass is up to
            // SelectableFilterItem.shows. An empty items list passes every index.
            CombinationMethod.INTERSECTION -> items.withIndex()
                    .all { (i, item) -> item.shows(index, buckets[i]) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass || other !is ValueSetFilter<*>) return false
        return combinationMethod == other.combinationMethod &&
                items == other.items &&
                EqualityUtils.eq(buckets, other.buckets)
    }

    override fun hashCode(): Int {
        return HashCodeUtils.updateHash(
                HashCodeUtils.updateHash(HashCodeUtils.hashCode(combinationMethod), buckets),
                items
        )
    }
}
