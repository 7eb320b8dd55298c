/*
 * Decides which item indices pass a range filter: each bucket holds indices, and the user's
 * selection picks a half-open run of buckets whose indices are shown. The selection is mutable and
 * left out of equality and hashing.
 */
package com.pelratra.android.filter.model

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

/**
 * Filter that shows the buckets between the user's minimum and maximum selection.
 */
data class BucketRangeFilter(
        val displayName: String,
        val averagePrice: Int,
        val maxSelected: Int,
        val minSelected: Int,
        val buckets: Array<IntArray>,
        val count: IntArray,
        val values: IntArray,
        var userMaxSelected: Int = maxSelected,
        var userMinSelected: Int = minSelected
) : Filter() {

    /**
     * Active unless the selection runs from bucket 0 to the bucket count, the same test shows uses
     * to skip the scan.
     */
    override val isActive: Boolean get() = userMinSelected != 0 || userMaxSelected != buckets.size

    override fun reset() {
        userMinSelected = minSelected
        userMaxSelected = maxSelected
    }

    /**
     * Both bounds are stored unchecked, and shows later slices buckets with them, so they must
     * satisfy 0 <= min <= max <= buckets.size.
     */
    fun setUserSelection(userMinSelected: Int, userMaxSelected: Int) {
        this.userMinSelected = userMinSelected
        this.userMaxSelected = userMaxSelected
    }

    override fun shows(index: Int): Boolean {
        // Without an active selection every index is shown
        if (userMinSelected == 0 && userMaxSelected == buckets.size) {
            return true
        }
        // The max bound is exclusive: with four buckets and a selection of 1 and 3, only
        // buckets[1] and buckets[2] are searched, while equal bounds give an empty slice and hide
        // every index.
        return buckets.sliceArray(userMinSelected until userMaxSelected).any { it.contains(index) }
    }

    // The user selection is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Arrays go through EqualityUtils because data class equality would compare them by
        // reference.
        if (javaClass != other?.javaClass || other !is BucketRangeFilter) return false
        return displayName == other.displayName &&
                averagePrice == other.averagePrice &&
                maxSelected == other.maxSelected &&
                minSelected == other.minSelected &&
                EqualityUtils.eq(buckets, other.buckets) &&
                EqualityUtils.eq(values, other.values) &&
                EqualityUtils.eq(count, other.count)
    }

    /**
     * Folds in the same seven fields that equals compares, starting from displayName, so equal
     * filters hash alike.
     */
    override fun hashCode(): Int {
        return HashCodeUtils.updateHash(
                HashCodeUtils.updateHash(
                        HashCodeUtils.updateHash(
                                HashCodeUtils.updateHash(
                                        HashCodeUtils.updateHash(
                                                HashCodeUtils.updateHash(HashCodeUtils.hashCode(displayName), averagePrice),
                                                maxSelected
                                        ),
                                        minSelected
                                ),
                                buckets
                        ),
                        count
                ),
                values
        )
    }
}
