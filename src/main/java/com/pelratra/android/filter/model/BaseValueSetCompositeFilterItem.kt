package com.pelratra.android.filter.model

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.filter.model.Filter.CombinationMethod

/**
 * @property combinationMethod dictates whether this filter is processed as an intersection or union
 * @property items the selectable items contained in this filter
 * @property buckets the value for the buckets
 * @property id the id of this item. May be **null**
 */
data class BaseValueSetCompositeFilterItem(
    override val combinationMethod: CombinationMethod,
    override val buckets: Array<IntArray>,
    override val items: List<SelectableFilterItem>,
    override val id: String? = null
) : MultiValueFilter {

    /**
     * id is not compared. items are compared with List equality, which relies on each item's own
     * equals.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is BaseValueSetCompositeFilterItem) {
            false
        } else {
            combinationMethod == other.combinationMethod &&
                    items == other.items &&
                    EqualityUtils.eq(buckets, other.buckets)
        }

    /**
     * Uses the same fields as equals and leaves out id, so equal instances hash alike.
     */
    override fun hashCode(): Int =
        HashCodeUtils.hashCode(combinationMethod).let { HashCodeUtils.updateHash(it, buckets) }.let { HashCodeUtils.updateHash(it, items) }

    override fun toString(): String =
        "BaseValueSetCompositeFilterItem(combinationMethod=$combinationMethod, buckets=${buckets.contentToString()}, items=$items)"

    /**
     * Keeps combinationMethod, id and the same buckets array, because copy is shallow.
     */
    override fun copyWithItems(items: List<SelectableFilterItem>): BaseValueSetCompositeFilterItem = copy(items = items)

}
