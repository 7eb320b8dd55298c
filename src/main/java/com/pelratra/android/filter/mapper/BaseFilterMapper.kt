/*
 * Turns a map of filter entities keyed by string into model filters keyed by T, with each subclass
 * supplying getFilterType to convert the keys. Each entity is routed by its runtime class to a
 * value-set, composite or range conversion, and the item entities inside it become selectable
 * items. Nullable fields are replaced by neutral defaults such as 0, false, an empty string or an
 * empty array. Unknown entity classes, strategy strings and combination methods raise
 * mappingError. Composite filters with items map only in subclasses that override
 * toCompositeFilterItem.
 */
package com.pelratra.android.filter.mapper

import com.pelratra.android.filter.entity.CompositeFilterEntity
import com.pelratra.android.filter.entity.CompositeFilterEntity.CompositeItem
import com.pelratra.android.filter.entity.FilterEntity
import com.pelratra.android.filter.entity.FilterItemEntity
import com.pelratra.android.filter.entity.RangeFilterEntity
import com.pelratra.android.filter.entity.ValueSetFilterEntity
import com.pelratra.android.filter.model.BaseFilterItem
import com.pelratra.android.filter.model.BaseRangeCompositeFilterItem
import com.pelratra.android.filter.model.BaseValueSetCompositeFilterItem
import com.pelratra.android.filter.model.BucketFilterItem
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.Filter
import com.pelratra.android.filter.model.Filter.CombinationMethod
import com.pelratra.android.filter.model.MultiValueFilter
import com.pelratra.android.filter.model.BucketRangeFilter
import com.pelratra.android.filter.model.RangeSelectable
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.filter.model.SelectableFilterItem.VisibilityStrategy as CheckedStrategy
import com.pelratra.android.filter.model.ValueSetFilter
import e.c.mapping.mappingError

@Suppress("EXPERIMENTAL_API_USAGE")
internal abstract class BaseFilterMapper<T> : FilterMapper<T> {

	/**
	 * Dispatches on the entity's runtime class; RangeFilterEntity needs no filterType, and any
	 * other FilterEntity implementation fails the mapping.
	 */
	private fun FilterEntity.toFilter(filterType: T): Filter = when (this) {
		is ValueSetFilterEntity -> toValueSetFilter(filterType)
		is CompositeFilterEntity -> toCompositeFilter(filterType)
		is RangeFilterEntity -> toRangeFilter()
		else -> mappingError("Unknown filter entity class ${this::class.java.simpleName}")
	}

	private fun Array<Int?>?.toNonNullIntArray(): IntArray {
		// Null entries become 0 and a null array becomes empty, so [3, null, 5] yields [3, 0, 5].
		return this?.map { it ?: 0 }?.toIntArray() ?: IntArray(0)
	}

	override fun mapToFilters(filterMap: Map<String, FilterEntity>): Map<T, Filter> {
		// Each key is converted through getFilterType; if two keys give the same T, toMap keeps
		// the later pair.
		return filterMap.map {
			val filterType = getFilterType(it.key)
			filterType to it.value.toFilter(filterType)
		}.toMap()
	}

	protected fun String.toCheckedStrategy(): CheckedStrategy = when (this) {
		"selected" -> CheckedStrategy.VISIBLE_IF_IN_BUCKET
		"all" -> CheckedStrategy.VISIBLE
		"unselected" -> CheckedStrategy.VISIBLE_IF_NOT_IN_BUCKET
		"none" -> CheckedStrategy.NOT_VISIBLE
		else -> mappingError("Unknown check strategy $this")
	}

	/**
	 * A null receiver falls to the else branch, so a missing combination method fails the mapping
	 * instead of taking a default.
	 */
	protected fun String?.toCombinationMethod(): CombinationMethod {
		return when (this) {
			"union" -> CombinationMethod.UNION
			"intersection" -> CombinationMethod.INTERSECTION
			else -> mappingError("Unknown combination method $this")
		}
	}

	protected fun CompositeFilterEntity.toCompositeFilter(filterType: T): CompositeFilter<*> {
		return CompositeFilter(
				combinationMethod = combinationMethod.toCombinationMethod(),
				items = items?.toCompositeFilterItem(filterType) ?: emptyList())
	}

	/**
	 * The default throws, so a composite entity with a non-null items list maps only in a subclass
	 * that overrides this; a null items list yields an empty composite without calling it.
	 */
	protected open fun List<CompositeItem>.toCompositeFilterItem(filterType: T): List<BucketFilterItem> {
		return mappingError("This is not a composite filter $filterType")
	}

	/**
	 * Missing fields default to an empty id, zero counts, false flags and NOT_VISIBLE strategies,
	 * but a strategy string that is present and unknown still fails the mapping.
	 */
	protected fun FilterItemEntity.toFilterItem(): SelectableFilterItem = BaseFilterItem(
			id = id ?: "",
			checkedStrategy = checked?.toCheckedStrategy() ?: CheckedStrategy.NOT_VISIBLE,
			uncheckedStrategy = unchecked?.toCheckedStrategy() ?: CheckedStrategy.NOT_VISIBLE,
			resultsCount = count ?: 0,
			price = price ?: 0,
			displayName = displayName ?: "",
			_isSelected = selected ?: false,
			defaultValue = defaultValue ?: false,
			isDisabled = disabled ?: false
	)

	/**
	 * Open so that subclasses can map items using the filter type; the default ignores filterType.
	 */
	protected open fun List<FilterItemEntity>.toFilterItems(filterType: T): List<SelectableFilterItem> = map { it.toFilterItem() }

	protected fun CompositeItem.toRangeCompositeFilterItem(): RangeSelectable {
		return BaseRangeCompositeFilterItem(
				buckets = buckets ?: arrayOf(),
				values = values ?: IntArray(0),
				count = count ?: IntArray(0),
				prices = prices.toNonNullIntArray(),
				averagePrice = averagePrice ?: 0,
				maxSelected = maxSelected ?: 0,
				minSelected = minSelected ?: 0)
	}

	protected fun RangeFilterEntity.toRangeFilter(): BucketRangeFilter {
		return BucketRangeFilter(
				displayName = displayName ?: "",
				averagePrice = averagePrice ?: 0,
				maxSelected = maxSelected ?: 0,
				minSelected = minSelected ?: 0,
				buckets = buckets?.map { it ?: IntArray(0) }?.toTypedArray() ?: arrayOf(),
				count = count ?: IntArray(0),
				values = values ?: IntArray(0))
	}

	protected fun CompositeItem.toValueCompositeFilterItem(): MultiValueFilter {
		return BaseValueSetCompositeFilterItem(
				combinationMethod = combinationMethod.toCombinationMethod(),
				buckets = buckets ?: arrayOf(),
				items = items?.map { it.toFilterItem() } ?: emptyList(),
				id = id ?: "")
	}

	protected fun ValueSetFilterEntity.toValueSetFilter(filterType: T): ValueSetFilter<*> {
		return ValueSetFilter(
				combinationMethod = combinationMethod.toCombinationMethod(),
				buckets = buckets?.map { it ?: IntArray(0) }?.toTypedArray() ?: arrayOf(),
				items = items?.toFilterItems(filterType) ?: emptyList())
	}

	abstract fun getFilterType(value: String): T

}
