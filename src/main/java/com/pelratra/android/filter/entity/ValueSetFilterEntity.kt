/*
 * Holds a value-set filter read from JSON through Gson field names: how its items combine, its
 * bucket arrays, its items and an id.
 */
package com.pelratra.android.filter.entity

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

internal data class ValueSetFilterEntity(

	@SerializedName("combineUsing")
	val combinationMethod: String? = null,

	@SerializedName("buckets")
	val buckets: Array<IntArray?>? = null,

	@SerializedName("items")
	val items: List<FilterItemEntity>? = null,

	@SerializedName("id")
	val id: String? = null

) : FilterEntity {

	// Buckets are compared by content; the id takes no part in equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (ValueSetFilterEntity::class.java != other?.javaClass || other !is ValueSetFilterEntity) return false
		return combinationMethod == other.combinationMethod
				&& EqualityUtils.eq(buckets, other.buckets)
				&& items == other.items
	}

	/**
	 * Hashes only the three fields that equals compares and leaves id out, so two entities that
	 * differ only in id still hash the same.
	 */
	override fun hashCode(): Int {
		var result = HashCodeUtils.hashCode(combinationMethod)
		result = HashCodeUtils.updateHash(result, buckets)
		result = HashCodeUtils.updateHash(result, items)
		return result
	}
}
