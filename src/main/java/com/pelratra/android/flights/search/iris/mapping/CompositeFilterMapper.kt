/*
 * Converts filter data from the poll response into the app's filter models. A wire filter-type
 * string is first resolved to a FilterCategory through the companion table, and the base mapper's
 * hooks then build items according to that category. Composite entries become date, value or range
 * bucket items, and plain entries gain airline or flex-date extras. Both hooks choose by the
 * category passed in, so a category that reaches the wrong hook either throws or falls back to a
 * plain item.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.filter.model.BucketFilterItem
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.filter.entity.CompositeFilterEntity
import com.pelratra.android.filter.entity.FilterItemEntity
import com.pelratra.android.filter.mapper.BaseFilterMapper
import com.pelratra.android.filter.item.AirlineFilterItem
import com.pelratra.android.filter.item.DateValueCompositeFilterItem
import com.pelratra.android.filter.item.FlexDateFilterItem
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_AIRLINES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_AIRPORTS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_ARRIVAL
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_CABIN_CLASS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_DEPARTURE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_EQUIPMENT
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_FLEX_DATES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_LAYOVER
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_LEG_LENGTH
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_PRICE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_QUALITY
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_SITES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_STOPS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_STOPS_PER_LEG
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_TRANSPORT_TYPES
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.FilterCategory.*
import e.c.mapping.mappingError
import java.time.LocalDate
import java.time.format.DateTimeParseException

internal class CompositeFilterMapper : BaseFilterMapper<FilterCategory>() {

    /**
     * An unknown string throws instead of getting a default, so a new server filter type is only
     * mapped once it has an entry in the table.
     */
    override fun getFilterType(value: String): FilterCategory {
        return filterMapping[value] ?: mappingError("Unknown filter type $value")
    }

    /**
     * Arrival and departure keep their range data plus a parsed date, airports and stops-per-leg
     * become value items, layover and leg length become range items, and any other category
     * throws. The check runs once per entry, so an empty list returns an empty result even for a
     * non-composite category.
     */
    override fun List<CompositeFilterEntity.CompositeItem>.toCompositeFilterItem(filterType: FilterCategory): List<BucketFilterItem> {
        return map {
            when (filterType) {
                ARRIVAL, DEPARTURE -> {
                    // LocalDate.parse accepts only the ISO yyyy-MM-dd form. A malformed date is
                    // logged at debug level and the item is still built with a null date, so the
                    // entry is kept rather than dropped.
                    val date: LocalDate? = try {
                        LocalDate.parse(it.date)
                    } catch (e: DateTimeParseException) {
                        KayakLogger.debug("IRIS", e.message)
                        null
                    }
                    DateValueCompositeFilterItem(it.toRangeCompositeFilterItem(), date)
                }
                AIRPORTS, STOPS_PER_LEG -> it.toValueCompositeFilterItem()
                LAYOVER, LEG_LENGTH -> it.toRangeCompositeFilterItem()
                else -> mappingError("This is not a composite filter $filterType")
            }
        }
    }

    /**
     * A missing multi flag defaults to false and a missing color to an empty string, so the item
     * constructors never receive null. Every category other than these two yields the plain item.
     */
    override fun List<FilterItemEntity>.toFilterItems(filterType: FilterCategory): List<SelectableFilterItem> {
        return map {
            when (filterType) {
                AIRLINES -> {
                    AirlineFilterItem(it.toFilterItem(), it.multi ?: false)
                }
                FLEX_DATES -> {
                    FlexDateFilterItem(it.toFilterItem(), it.color ?: "")
                }
                else -> it.toFilterItem()
            }
        }
    }

    companion object {
        /**
         * This table is the inverse of the one in ApiSearchRequestMapper. Its keys are the exact
         * wire strings, so the lookup is case-sensitive.
         */
        private val filterMapping: Map<String, FilterCategory> = mapOf(
            FILTER_TYPE_AIRLINES to AIRLINES,
            FILTER_TYPE_AIRPORTS to AIRPORTS,
            FILTER_TYPE_ARRIVAL to ARRIVAL,
            FILTER_TYPE_CABIN_CLASS to CABIN_CLASS,
            FILTER_TYPE_DEPARTURE to DEPARTURE,
            FILTER_TYPE_EQUIPMENT to EQUIPMENT,
            FILTER_TYPE_FLEX_DATES to FLEX_DATES,
            FILTER_TYPE_LAYOVER to LAYOVER,
            FILTER_TYPE_LEG_LENGTH to LEG_LENGTH,
            FILTER_TYPE_PRICE to PRICE,
            FILTER_TYPE_QUALITY to QUALITY,
            FILTER_TYPE_SITES to SITES,
            FILTER_TYPE_STOPS to STOPS,
            FILTER_TYPE_STOPS_PER_LEG to STOPS_PER_LEG,
            FILTER_TYPE_TRANSPORT_TYPES to TRANSPORT_TYPES
        )
    }
}
