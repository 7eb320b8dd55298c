/*
 * Maps a composite filter read with Gson field names into a FilterEntity. The outer entity holds a
 * combination method and a list of CompositeItem, and each item carries numeric arrays plus a list
 * of FilterItemEntity. CompositeItem supplies its own equals and hashCode so that its array fields
 * take part in comparison.
 */
package com.pelratra.android.filter.entity

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.EqualityUtils.eq
import com.pelratra.android.core.util.HashCodeUtils.hashCode
import com.pelratra.android.core.util.HashCodeUtils.updateHash

// A filter made up of several items, combined using the given combination method.
data class CompositeFilterEntity(
    @SerializedName("combineUsing") val combinationMethod: String? = null,
    @SerializedName("items") val items: List<CompositeItem>? = null,
) : FilterEntity {
    /**
     * Because equals and hashCode are written out here, the data class uses them instead of
     * generated ones, while copy, toString and componentN still include id.
     */
    data class CompositeItem(
        @SerializedName("combineUsing") val combinationMethod: String? = null,
        @SerializedName("buckets") val buckets: Array<IntArray>? = null,
        @SerializedName("values") val values: IntArray? = null,
        @SerializedName("count") val count: IntArray? = null,
        @SerializedName("prices") val prices: Array<Int?>? = null,
        @SerializedName("averagePrice") val averagePrice: Int? = null,
        @SerializedName("maxSelected") val maxSelected: Int? = null,
        @SerializedName("minSelected") val minSelected: Int? = null,
        @SerializedName("date") val date: String? = "",
        @SerializedName("id") val id: String? = null,
        @SerializedName("items") val items: List<FilterItemEntity>? = null,
    ) {
        // The id is left out of equality and hashing; arrays are compared by content.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other yields false here, since null?.javaClass is null.
            if (javaClass != other?.javaClass) return false
            other as CompositeItem
            // The items lists are compared element by element using the generated data class
            // equals of FilterItemEntity.
            return combinationMethod == other.combinationMethod &&
                averagePrice == other.averagePrice &&
                maxSelected == other.maxSelected &&
                minSelected == other.minSelected &&
                date == other.date &&
                items == other.items &&
                eq(buckets, other.buckets) &&
                eq(values, other.values) &&
                eq(count, other.count) &&
                eq(prices, other.prices)
        }

        /**
         * Folds in the same fields that equals compares, with id left out, in a fixed order
         * starting from the hash of combinationMethod.
         */
        override fun hashCode(): Int {
            var result = hashCode(combinationMethod)
            result = updateHash(result, buckets)
            result = updateHash(result, values)
            result = updateHash(result, count)
            result = updateHash(result, prices)
            result = updateHash(result, averagePrice)
            result = updateHash(result, maxSelected)
            result = updateHash(result, minSelected)
            result = updateHash(result, date)
            result = updateHash(result, items)
            return result
        }
    }
}
