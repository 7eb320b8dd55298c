/*
 * Adapts filter models from poll results into search filter types: option, category, range, date
 * range and price filters, plus alliance settings. Composite filters produce one output per
 * contained item. Option lists from multi-value filters stay nested, one list per filter. Every
 * range-style result gets false as its first argument, and each OptionFilter gets null as its
 * last.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.filter.item.DateValueCompositeFilterItem
import com.pelratra.android.flights.filter.model.Alliance
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.MultiValueFilter
import com.pelratra.android.filter.model.BucketRangeFilter
import com.pelratra.android.filter.model.RangeSelectable
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.streamingsearch.model.flight.AllianceSetting

/**
 * Produces one OptionFilter per item, in item order.
 */
internal fun ValueSetFilter<SelectableFilterItem>.toOptionFilter() = items.map {
    OptionFilter(it.isDisabled, it.id, it.displayName, it.price, it.isSelected, it.defaultValue, it.resultsCount, null)
}

private fun <T : RangeSelectable> T.mapToRangeFilter() =
    RangeFilter(false, values, minSelected, maxSelected, averagePrice)

/**
 * Maps only the first item that matches query; returns null when no item matches.
 */
internal fun ValueSetFilter<SelectableFilterItem>.toCategoryFilter(query: (SelectableFilterItem) -> Boolean) =
    items.firstOrNull(query)?.let {
        CategoryFilter(it.isDisabled, it.displayName, it.price, it.isSelected, it.defaultValue)
    }

/**
 * The date is passed as its toString form. User min and max selections are carried along, which
 * the generic range mapping does not do.
 */
private fun DateValueCompositeFilterItem.mapToRangeFilter() = DateRangeFilter(false, values, minSelected,
        maxSelected, averagePrice, prices, date.toString(), userMinSelected, userMaxSelected)

internal fun CompositeFilter<DateValueCompositeFilterItem>.toListDateRangeFilter() =
        items.map { it.mapToRangeFilter() }

internal fun BucketRangeFilter.toPriceFilter() =
        PriceRangeFilter(false, values, minSelected, maxSelected, averagePrice, count, userMinSelected, userMaxSelected)

internal fun Alliance.toAllianceSetting(): AllianceSetting = AllianceSetting.createFromIrisData(name,
        airlines.map { it.code })

internal fun <T : RangeSelectable> CompositeFilter<T>.toListRangeFilter() = items.map { it.mapToRangeFilter() }

/**
 * The result is a list of lists: the outer list follows the composite's filters, and each inner
 * list follows that filter's items.
 */
internal fun <T : MultiValueFilter> CompositeFilter<T>.toListOptionFilter() =
        items.map {
            it.items.map {
                OptionFilter(it.isDisabled, it.id, it.displayName, it.price, it.isSelected, it.defaultValue,
                        it.resultsCount, null)
            }
        }
