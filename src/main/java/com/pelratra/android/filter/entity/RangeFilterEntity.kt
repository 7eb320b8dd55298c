/*
 * Holds a range filter read from JSON through Gson field names, with bucket arrays, counts, values
 * and the selected min and max; equals and hashCode are overridden so that the array fields count
 * by their contents, which a data class's generated members would not do.
 */
package com.pelratra.android.filter.entity

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

internal data class RangeFilterEntity(

	@SerializedName("count")
	val count: IntArray? = null,

	@SerializedName("values")
	val values: IntArray? = null,

	@SerializedName("buckets")
	val buckets: Array<IntArray?>? = null,

	@SerializedName("maxSelected")
	val maxSelected: Int? = null,

	@SerializedName("minSelected")
	val minSelected: Int? = null,

	@SerializedName("averagePrice")
	val averagePrice: Int? = null,

	@SerializedName("displayLocationName")
	val displayName: String? = null

) : FilterEntity {

	// Arrays are compared by content rather than by reference
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The exact-class check rejects null and subclasses, and the is-check then smart-casts
		// other so that its fields can be read.
		if (RangeFilterEntity::class.java != other?.javaClass || other !is RangeFilterEntity) return false
		return displayName == other.displayName
				&& averagePrice == other.averagePrice
				&& maxSelected == other.maxSelected
				&& minSelected == other.minSelected
				&& EqualityUtils.eq(buckets, other.buckets)
				&& EqualityUtils.eq(values, other.values)
				&& EqualityUtils.eq(count, other.count)
	}

	/**
	 * Folds all seven fields, the same ones that equals compares, into one hash, starting from
	 * count.
	 */
	override fun hashCode(): Int {
		var result = HashCodeUtils.hashCode(count)
		result = HashCodeUtils.updateHash(result, values)
		result = HashCodeUtils.updateHash(result, buckets)
		result = HashCodeUtils.updateHash(result, maxSelected)
		result = HashCodeUtils.updateHash(result, minSelected)
		result = HashCodeUtils.updateHash(result, averagePrice)
		result = HashCodeUtils.updateHash(result, displayName)
		return result
	}
}
