package com.pelratra.android.filter.model

/**
 * This interface represents one element in a [CompositeFilter]
 * Each filter item contains the buckets defining which results will be visible, when this filter is [isActive]
 */
interface BucketFilterItem {

    /**
     * Maps each option to buckets of results
     */
    val buckets: Array<IntArray>

    /**
     * Tells whether or not this item is active
     */
    val isActive: Boolean

    /**
     * Resets this item
     */
    fun reset()

    /**
     * Determines if this tap shows the result at the [index]
     *
     * @param index the result index inside the [BucketFilterItem.buckets]
     */
    fun shows(index: Int): Boolean

}
