/*
 * Models a set-of-items filter parsed from server JSON: how its items are combined, the items
 * themselves and optional buckets. Equality and hashing compare the buckets array by content. Both
 * whether the filter is active and its visibility strategy when selected are derived from the
 * items.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashCodeUtils

data class IrisValueSetFilter(

    @SerializedName("combineUsing") val combinationMethod: ValueSetMode = ValueSetMode.UNION,
    @SerializedName("items") val items: List<IrisHotelSearchValueSetFilterItem>? = null,
    @SerializedName("buckets") val buckets: Array<IntArray>? = null

) {

    /**
     * Takes the first item's strategy as the filter's strategy; null or empty items give
     * NOT_VISIBLE.
     */
    val strategyWhenSelected: ValueSetItemVisibility
        get() = items?.firstOrNull()?.strategyWhenSelected ?: ValueSetItemVisibility.NOT_VISIBLE

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is IrisValueSetFilter -> false
            // All three fields must match; items use List equality, so both item order and each
            // item's equals matter.
            this.combinationMethod == other.combinationMethod && this.items == other.items &&
                (this.buckets == other.buckets ||
                    (this.buckets != null && other.buckets != null && this.buckets.contentDeepEquals(other.buckets))) -> true
            else -> false
        }
    }

    /**
     * Converts items to an array so it hashes through the same helper as buckets; null items pass
     * null.
     */
    override fun hashCode() = HashCodeUtils.updateHash(
        HashCodeUtils.updateHash(combinationMethod.hashCode(), items?.toTypedArray()),
        buckets
    )

    /**
     * True if any item is active; null or empty items give false.
     */
    fun isActive() = items.orEmpty().any { it.isActive }

    override fun toString(): String {
        return "IrisHotelSearchValueSetFilter(combinationMethod=$combinationMethod, items=$items, buckets=${buckets?.contentToString()})"
    }
}
