package com.pelratra.android.filter.model

/**
 * A bucket filter item whose selection is a contiguous range of buckets.
 */
interface RangeSelectable : BucketFilterItem {
    var userMinSelected: Int
    var userMaxSelected: Int

    override val buckets: Array<IntArray>
    val prices: IntArray
    val values: IntArray
    val count: IntArray
    val averagePrice: Int
    val maxSelected: Int
    val minSelected: Int

    fun setUserSelection(userMinSelected: Int, userMaxSelected: Int): RangeSelectable

    override fun reset() {
        userMaxSelected = maxSelected
        userMinSelected = minSelected
    }

    /**
     * A new BucketRangeFilter is built on every call, so each check sees the current user selection.
     */
    override fun shows(index: Int): Boolean = toRangeFilter().shows(index)

    /**
     * Active whenever the selection differs from the full span 0 to buckets.size, whatever
     * minSelected and maxSelected hold.
     */
    override val isActive: Boolean get() = userMinSelected != 0 || userMaxSelected != buckets.size

    /**
     * The returned filter holds copies of the selection ints, so changing its selection leaves
     * this item unchanged.
     */
    fun toRangeFilter(): BucketRangeFilter = BucketRangeFilter(
            "", averagePrice, maxSelected, minSelected, buckets, count, values, userMaxSelected, userMinSelected
    )
}
