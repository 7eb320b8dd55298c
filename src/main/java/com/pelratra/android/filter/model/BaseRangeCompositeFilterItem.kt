package com.pelratra.android.filter.model

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

/**
 * Base implementation of [RangeSelectable]
 *
 * @property buckets the value for the buckets
 * @property values the value for the items
 * @property count the result count value
 * @property prices the price value
 * @property userMinSelected the minimum value that the user wants to see
 * @property userMaxSelected the maximum value that the user wants to see
 * */
data class BaseRangeCompositeFilterItem(
    override val buckets: Array<IntArray>,
    override val values: IntArray,
    override val count: IntArray,
    override val prices: IntArray,
    override val averagePrice: Int,
    override val maxSelected: Int,
    override val minSelected: Int,
    override var userMaxSelected: Int = maxSelected,
    override var userMinSelected: Int = minSelected
) : RangeSelectable {

    /**
     * Overridden because generated data-class equality would compare the array properties by
     * reference. userMinSelected and userMaxSelected are left out, so items that differ only in
     * user selection are equal.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is BaseRangeCompositeFilterItem) {
            false
        } else {
            averagePrice == other.averagePrice &&
                    maxSelected == other.maxSelected &&
                    minSelected == other.minSelected &&
                    EqualityUtils.eq(buckets, other.buckets) &&
                    EqualityUtils.eq(values, other.values) &&
                    EqualityUtils.eq(count, other.count) &&
                    EqualityUtils.eq(prices, other.prices)
        }

    /**
     * Hashes exactly the fields compared in equals and leaves out the user selection. This keeps
     * equal items' hashes equal, and setUserSelection never changes the hash.
     */
    override fun hashCode(): Int =
        HashCodeUtils.hashCode(buckets).let { HashCodeUtils.updateHash(it, values) }.let { HashCodeUtils.updateHash(it, count) }
            .let { HashCodeUtils.updateHash(it, prices) }.let { HashCodeUtils.updateHash(it, averagePrice) }
            .let { HashCodeUtils.updateHash(it, maxSelected) }.let { HashCodeUtils.updateHash(it, minSelected) }

    /**
     * contentToString prints the array elements rather than array identities. The user selection
     * is omitted.
     */
    override fun toString(): String =
        "BaseRangeCompositeFilterItem(buckets=${buckets.contentToString()}, values=${values.contentToString()}, " +
                "count=${count.contentToString()}, prices=${prices.contentToString()}, averagePrice=$averagePrice, " +
                "maxSelected=$maxSelected, minSelected=$minSelected)"

    /**
     * Mutates this instance and returns it. Values are stored as given, with no check against
     * minSelected, maxSelected or each other.
     */
    override fun setUserSelection(userMinSelected: Int, userMaxSelected: Int): BaseRangeCompositeFilterItem = apply {
        this.userMinSelected = userMinSelected
        this.userMaxSelected = userMaxSelected
    }

}
