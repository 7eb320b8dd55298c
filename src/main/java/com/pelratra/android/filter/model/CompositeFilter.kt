package com.pelratra.android.filter.model

import com.pelratra.android.filter.model.Filter.CombinationMethod

/**
 * Composite filter [T] controls visibility of results, based on the results of all of its [items]
 *
 * @property combinationMethod dictates whether this filter is processed as an intersection or union
 * @property items the selectable items contained in this filter
 */
data class CompositeFilter<T : BucketFilterItem>(
    val combinationMethod: CombinationMethod,
    val items: List<T>
) : Filter() {

    override fun reset() {
        // Resets each item in place. The items list itself is never replaced.
        items.forEach(BucketFilterItem::reset)
    }

    /**
     * With no items, UNION shows nothing because any() is false, while INTERSECTION shows
     * everything because all() is true.
     */
    override fun shows(index: Int): Boolean = when (combinationMethod) {
        CombinationMethod.UNION -> items.any { item -> item.shows(index) }
        CombinationMethod.INTERSECTION -> items.all { item -> item.shows(index) }
    }

    /**
     * Tells whether or not there is at least one active item in this filter
     */
    override val isActive: Boolean
        get() = items.any { it.isActive }

    /**
     * Determines whether or not this filter is pre-checked
     */
    val isPreChecked: Boolean
        get() = false
}
