/*
 * Gives bucket filter items built from selectable items their activity, reset and counting logic,
 * each computed from items on every access. Matching is delegated to a ValueSetFilter built from
 * combinationMethod, buckets and items, which pairs item i with buckets[i].
 */
package com.pelratra.android.filter.model

/**
 * A bucket filter item made of selectable items, one per bucket.
 */
interface MultiValueFilter : BucketFilterItem {
    val id: String?
    val items: List<SelectableFilterItem>
    val combinationMethod: Filter.CombinationMethod

    override val buckets: Array<IntArray>

    val activeCount: Int
        get() = items.count { it.isActive }

    val enabledCount: Int
        get() = items.count { !it.isDisabled }

    val selectedCount: Int
        get() = items.count { it.isSelected }

    fun copyWithItems(items: List<SelectableFilterItem>): MultiValueFilter

    override val isActive: Boolean get() = items.any { it.isActive }

    override fun reset() = items.forEach { it.reset() }

    override fun shows(index: Int): Boolean {
        // A new wrapper is built on each call, so it sees the current item selections.
        return toValueSetFilter().shows(index)
    }

    fun toValueSetFilter(): ValueSetFilter<*> {
        return ValueSetFilter(combinationMethod, buckets, items)
    }
}
