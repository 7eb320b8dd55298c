/*
 * Converts flight filter state in both directions between a poll response's category-keyed filter
 * map (the Iris side) and the FlightFilterData model (the V8 side). mapIrisToV8 reads each
 * category from PollResults, casts it to the filter type expected for that category and converts
 * it into V8 option, range, category and price filters. mergeV8ToIris goes the other way: it
 * copies the user's V8 selections onto the Iris filters, matching options by label against display
 * name, range entries by position, and prices by nearest bucket. Date-range, range, price and
 * quality merges call setUserSelection or setSelectedState on the Iris objects themselves and
 * return those same objects, so the caller's map and the merged result share them. reset clears
 * every filter in an Iris map.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.filter.model.BaseFilterItem
import com.pelratra.android.filter.model.BaseValueSetCompositeFilterItem
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.Filter
import com.pelratra.android.filter.model.MultiValueFilter
import com.pelratra.android.filter.model.BucketRangeFilter
import com.pelratra.android.filter.model.RangeSelectable
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.filter.model.ValueSetFilter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.filter.item.AirlineFilterItem
import com.pelratra.android.filter.item.DateValueCompositeFilterItem
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.Airline
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.model.flight.AirlineFilterSetting
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings
import java.time.LocalDate

object IrisFilterMapper {

    /**
     * Turns the response's search-extras alliances into alliance settings; when the response, its
     * extras or the alliance list is null, null is what reaches
     * AirlineFilterSetting.createFromIrisData.
     */
    private fun createFilterDataSettingsForAlliances(irisPollResponse: PollResults?): FlightFilterDataSettings {
        val irisAlliances = irisPollResponse?.searchExtras?.alliances?.map {
            it.toAllianceSetting()
        }
        val allianceFilter = AirlineFilterSetting.createFromIrisData(irisAlliances)
        return FlightFilterDataSettings(allianceFilter)
    }

    /**
     * Returns the first item whose id equals the flag's key, or null when the quality filter has
     * no such item.
     */
    private fun getQualityFilter(
        valueSetFilter: ValueSetFilter<SelectableFilterItem>,
        filterSubtype: FilterCategory.QualityFlag
    ): SelectableFilterItem? {
        return valueSetFilter.items.firstOrNull { filterSubtype.key == it.id }
    }

    /**
     * Returns null when there is no response or its filter map is null or empty; otherwise each
     * category is cast to its expected filter type before conversion.
     */
    @JvmStatic
    fun mapIrisToV8(
        irisPollResponse: PollResults?,
        departureDate: LocalDate?,
        returnDate: LocalDate?
    ): FlightFilterData? {
        if (irisPollResponse == null) return null
        val filtersFromIris = irisPollResponse.filterMap
        if (filtersFromIris == null || filtersFromIris.isEmpty()) return null

        val outboundDepartureWindowFilter = (filtersFromIris[FilterCategory.DEPARTURE] as CompositeFilter<DateValueCompositeFilterItem>).toListDateRangeFilter()
        val outboundArrivalWindowFilter = (filtersFromIris[FilterCategory.ARRIVAL] as CompositeFilter<DateValueCompositeFilterItem>).toListDateRangeFilter()

        val airlineFilterSet = filtersFromIris[FilterCategory.AIRLINES] as ValueSetFilter<AirlineFilterItem>
        val airlines = toAirlineFilter(
            airlineFilterSet,
            irisPollResponse.searchExtras.airlines
        )
        // Price is the one category read through a nullable cast, so a response without a price
        // filter yields a null price entry instead of a conversion.
        val priceSet = filtersFromIris[FilterCategory.PRICE] as BucketRangeFilter?
        val prices = if (priceSet != null) priceSet.toPriceFilter() else null
        val layover = (filtersFromIris[FilterCategory.LAYOVER] as CompositeFilter<RangeSelectable>).toListRangeFilter()
        val legLength = (filtersFromIris[FilterCategory.LEG_LENGTH] as CompositeFilter<RangeSelectable>).toListRangeFilter()
        val qualityFilterSet = filtersFromIris[FilterCategory.QUALITY] as ValueSetFilter<SelectableFilterItem>
        // Each of the five quality flags becomes its own category filter, chosen from the shared
        // quality filter by comparing item id with the flag's key.
        val redEye = qualityFilterSet.toCategoryFilter { it.id == FilterCategory.QualityFlag.RED_EYE.key }
        val wifi = qualityFilterSet.toCategoryFilter { it.id == FilterCategory.QualityFlag.WIFI.key }
        val codeShare = qualityFilterSet.toCategoryFilter { it.id == FilterCategory.QualityFlag.DUPLICATE_CODESHARES.key }
        val badItin = qualityFilterSet.toCategoryFilter { it.id == FilterCategory.QualityFlag.LONGER_FLIGHTS.key }
        val hackFares = qualityFilterSet.toCategoryFilter { it.id == FilterCategory.QualityFlag.HACKER_FARES.key }
        val equipment = (filtersFromIris[FilterCategory.EQUIPMENT] as ValueSetFilter<SelectableFilterItem>).toOptionFilter()
        // The airlines filter is read a second time here: its item with id "MULT" becomes the
        // separate multiple-airlines category filter, while toAirlineFilter drops that same item
        // from the airline list.
        val multipleAirlines = (filtersFromIris[FilterCategory.AIRLINES] as ValueSetFilter<SelectableFilterItem>).toCategoryFilter { it.id == "MULT" }
        val sites = (filtersFromIris[FilterCategory.SITES] as ValueSetFilter<SelectableFilterItem>).toOptionFilter()
        val cabins = (filtersFromIris[FilterCategory.CABIN_CLASS] as ValueSetFilter<SelectableFilterItem>).toOptionFilter()
        val rangedStops = (filtersFromIris[FilterCategory.STOPS] as ValueSetFilter<SelectableFilterItem>).toOptionFilter()
        val rangedStopsPerLeg = (filtersFromIris[FilterCategory.STOPS_PER_LEG] as CompositeFilter<MultiValueFilter>).toListOptionFilter()
        val flightFilterDataSettings = createFilterDataSettingsForAlliances(irisPollResponse)
        val transportTypes = (filtersFromIris[FilterCategory.TRANSPORT_TYPES] as ValueSetFilter<SelectableFilterItem>).toOptionFilter()

        // Arguments are positional, so their order must match the parameter order of
        // buildFilterDataForIris exactly.
        return FlightFilterData.buildFilterDataForIris(
            outboundDepartureWindowFilter,
            outboundArrivalWindowFilter,
            airlines,
            prices,
            layover,
            legLength,

            redEye,

            wifi,

            codeShare,
            badItin,

            hackFares,
            equipment,
            multipleAirlines,

            null,
            null,

            null,
            sites,
            cabins,
            rangedStops,
            rangedStopsPerLeg,
            flightFilterDataSettings,
            transportTypes,

            false,
            false,
            departureDate,
            returnDate
        )
    }

    /**
     * An Iris airline whose display name equals the multiple-airlines label takes that filter's
     * selection; otherwise the first V8 airline with the same label supplies it; with no match the
     * Iris item is kept as is.
     */
    private fun mergeAirlineFilter(
        v8AirlineFilter: List<AirlineOptionFilter>?,
        v8MultipleAirlineFilter: CategoryFilter?,
        irisFilter: ValueSetFilter<AirlineFilterItem>?
    ): ValueSetFilter<AirlineFilterItem>? {
        if (irisFilter == null) return null
        // Items are rebuilt into a new ValueSetFilter that keeps the Iris combination method and
        // buckets, so only selection state comes from V8.
        val items = irisFilter.items.map { airlineFilter ->
            if (v8MultipleAirlineFilter?.label == airlineFilter.displayName) {
                return@map AirlineFilterItem(
                    airlineFilter,
                    v8MultipleAirlineFilter!!.isSelected
                )
            }
            val v8Match = v8AirlineFilter?.firstOrNull { it.label == airlineFilter.displayName }
            if (v8Match != null) {
                return@map AirlineFilterItem(airlineFilter, v8Match.isSelected)
            }

            airlineFilter
        }
        return ValueSetFilter<AirlineFilterItem>(
            irisFilter.combinationMethod,
            irisFilter.buckets,
            items
        )
    }

    /**
     * Merges stops-per-leg filters leg by leg: the V8 list at index i is matched against the Iris
     * multi-value filter at index i.
     */
    private fun mergeCompositeFilter(
        v8Filter: List<List<OptionFilter>>?,
        irisFilter: CompositeFilter<MultiValueFilter>?
    ): CompositeFilter<MultiValueFilter>? {
        if (irisFilter == null) return null
        val merged = irisFilter.items.mapIndexed { index, multiValueFilter ->
            BaseValueSetCompositeFilterItem(
                multiValueFilter.combinationMethod,
                multiValueFilter.buckets,
                multiValueFilter.items.map { item ->
                    val filterItem = item as BaseFilterItem
                    // getOrNull means a V8 list with fewer legs than Iris leaves the extra legs'
                    // items unchanged, and within a leg an item matches the first V8 option whose
                    // label equals its display name.
                    val v8ItemFilter =
                        v8Filter?.getOrNull(index)?.firstOrNull { it.label == item.displayName }
                    if (v8ItemFilter != null) {
                        return@map BaseFilterItem(filterItem, v8ItemFilter.isSelected)
                    }
                    filterItem
                }
            )
        }
        return CompositeFilter<MultiValueFilter>(
            irisFilter.combinationMethod,
            merged
        )
    }

    /**
     * Copies the V8 date-range selections onto the Iris composite by position; for each bound a
     * null V8 filter or a null selected value keeps the item's current minSelected or maxSelected.
     */
    private fun mergeListDateRangeFilter(
        v8Filter: List<DateRangeFilter>?,
        irisFilter: CompositeFilter<DateValueCompositeFilterItem>?
    ): CompositeFilter<DateValueCompositeFilterItem>? {
        if (irisFilter == null) return null
        val merged = irisFilter.items.mapIndexed { i, item ->
            item.setUserSelection(
                v8Filter?.get(i)?.selectedMinimum ?: item.minSelected,
                v8Filter?.get(i)?.selectedMaximum ?: item.maxSelected
            )
            // The same item objects, now carrying the user selection, go into the new composite,
            // so the input Iris filter sees the change too.
            item
        }
        return CompositeFilter<DateValueCompositeFilterItem>(
            irisFilter.combinationMethod,
            merged
        )
    }

    /**
     * Works like the date-range merge but on RangeSelectable items such as layover and leg length,
     * falling back to userMinSelected and userMaxSelected when V8 gives no value.
     */
    private fun mergeListRangeFilter(
        v8Filter: List<RangeFilter>?,
        irisFilter: CompositeFilter<RangeSelectable>?
    ): CompositeFilter<RangeSelectable>? {
        if (irisFilter == null) return null
        val merged = irisFilter.items.mapIndexed { i, rangeFilter ->
            rangeFilter.setUserSelection(
                v8Filter?.get(i)?.selectedMinimum ?: rangeFilter.userMinSelected,
                v8Filter?.get(i)?.selectedMaximum ?: rangeFilter.userMaxSelected
            )
            rangeFilter
        }
        return CompositeFilter<RangeSelectable>(
            irisFilter.combinationMethod,
            merged
        )
    }

    /**
     * The V8 selection is held as indexes into the V8 price list, while Iris uses its own bucket
     * values, so each bound is mapped by price to the nearest Iris bucket widening the range.
     */
    private fun mergePriceRangeFilter(
        v8Filter: PriceRangeFilter?,
        irisFilter: BucketRangeFilter?
    ): BucketRangeFilter? {
        if (irisFilter == null) return null
        if (v8Filter != null) {
            // A V8 bound left at its default keeps the full Iris range on that side, even if the
            // two price lists differ in length.
            var minSelectedIndex = 0 // Use the floor of whatever the selected price is
            var maxSelectedIndex: Int = irisFilter.values.size - 1 // Use the ceiling of whatever the selected price is

            val isMinSelDefault = v8Filter.selectedMinimum == 0
            val isMaxSelDefault = (v8Filter.selectedMaximum == (v8Filter.values.size - 1))

            // Translates the selected indexes into prices before comparing against Iris bucket
            // values.
            val selectedMinimum = v8Filter.values[v8Filter.selectedMinimum]
            val selectedMaximum = v8Filter.values[v8Filter.selectedMaximum]

            // Takes the last Iris bucket not above the chosen minimum; with V8 prices 100..500
            // step 100, min index 1 (200) and Iris buckets 150,250,350,450, this gives index 0
            // (150). A minimum below every bucket gives -1, coerced to 0.
            if (!isMinSelDefault) {
                minSelectedIndex =
                    irisFilter.values.indexOfLast { priceOption -> priceOption <= selectedMinimum }.coerceAtLeast(0)
            }
            // Takes the first Iris bucket not below the chosen maximum; in the same example max
            // index 3 (400) maps to index 3 (450). A maximum above every bucket gives -1, which
            // becomes the last index.
            if (!isMaxSelDefault) {
                maxSelectedIndex =
                    irisFilter.values.indexOfFirst { priceOption -> priceOption >= selectedMaximum }
                        .let { if (it < 0) irisFilter.values.size - 1 else it }
            }
            // When no V8 price filter is given, the Iris filter is returned with its selection
            // untouched.
            irisFilter.setUserSelection(minSelectedIndex, maxSelectedIndex)
        }
        return irisFilter
    }

    /**
     * Sets each Iris quality item's selected state from the matching V8 flag filter, keyed by the
     * flag's key; items with another id, or whose V8 flag is null, are left as they were.
     */
    private fun mergeQualityFilters(
        v8Filter: FlightFilterData,
        irisFilter: ValueSetFilter<SelectableFilterItem>?
    ): ValueSetFilter<SelectableFilterItem>? {
        irisFilter?.items?.forEach { irisItem ->
            when (irisItem.id) {
                FilterCategory.QualityFlag.RED_EYE.key -> v8Filter.redEye?.let { irisItem.setSelectedState(it.isSelected) }
                FilterCategory.QualityFlag.WIFI.key -> v8Filter.wifi?.let { irisItem.setSelectedState(it.isSelected) }
                FilterCategory.QualityFlag.DUPLICATE_CODESHARES.key -> v8Filter.codeShare?.let {
                    irisItem.setSelectedState(it.isSelected)
                }
                FilterCategory.QualityFlag.LONGER_FLIGHTS.key -> v8Filter.badItin?.let { irisItem.setSelectedState(it.isSelected) }
                FilterCategory.QualityFlag.HACKER_FARES.key -> v8Filter.hackFares?.let { irisItem.setSelectedState(it.isSelected) }
            }
        }
        return irisFilter
    }

    /**
     * Returns null when there is no V8 data, without looking at the Iris map; each category is
     * merged separately and stored under its key.
     */
    @JvmStatic
    fun mergeV8ToIris(
        v8FilterData: FlightFilterData?,
        irisFilterData: Map<FilterCategory?, Filter?>
    ): Map<FilterCategory, Filter?>? {
        if (v8FilterData == null) return null
        // A LinkedHashMap keeps the categories in the insertion order used below.
        val mergedData: MutableMap<FilterCategory, Filter?> = LinkedHashMap<FilterCategory, Filter?>()
        mergedData.put(
            FilterCategory.DEPARTURE,
            mergeListDateRangeFilter(
                v8FilterData.departures,
                irisFilterData[FilterCategory.DEPARTURE] as CompositeFilter<DateValueCompositeFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.ARRIVAL,
            mergeListDateRangeFilter(v8FilterData.arrivals, irisFilterData[FilterCategory.ARRIVAL] as CompositeFilter<DateValueCompositeFilterItem>?)
        )
        mergedData.put(
            FilterCategory.AIRLINES,
            mergeAirlineFilter(
                v8FilterData.airlines,
                v8FilterData.multipleAirlines,
                irisFilterData[FilterCategory.AIRLINES] as ValueSetFilter<AirlineFilterItem>?
            )
        )
        // Airports are passed through from the Iris map without any V8 merge.
        mergedData.put(FilterCategory.AIRPORTS, irisFilterData[FilterCategory.AIRPORTS]) // Not implemented
        mergedData.put(
            FilterCategory.PRICE,
            mergePriceRangeFilter(v8FilterData.prices, irisFilterData[FilterCategory.PRICE] as BucketRangeFilter?)
        )
        mergedData.put(
            FilterCategory.LAYOVER,
            mergeListRangeFilter(v8FilterData.layover, irisFilterData[FilterCategory.LAYOVER] as CompositeFilter<RangeSelectable>?)
        )
        mergedData.put(
            FilterCategory.LEG_LENGTH,
            mergeListRangeFilter(v8FilterData.legLength, irisFilterData[FilterCategory.LEG_LENGTH] as CompositeFilter<RangeSelectable>?)
        )
        mergedData.put(
            FilterCategory.QUALITY,
            mergeQualityFilters(
                v8FilterData,
                irisFilterData[FilterCategory.QUALITY] as ValueSetFilter<SelectableFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.EQUIPMENT,
            mergeValueSetFilter(
                v8FilterData.equipment,
                irisFilterData[FilterCategory.EQUIPMENT] as ValueSetFilter<SelectableFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.SITES,
            mergeValueSetFilter(
                v8FilterData.sites,
                irisFilterData[FilterCategory.SITES] as ValueSetFilter<SelectableFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.CABIN_CLASS,
            mergeValueSetFilter(
                v8FilterData.cabins,
                irisFilterData[FilterCategory.CABIN_CLASS] as ValueSetFilter<SelectableFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.STOPS,
            mergeValueSetFilter(
                v8FilterData.rangedStops,
                irisFilterData[FilterCategory.STOPS] as ValueSetFilter<SelectableFilterItem>?
            )
        )
        mergedData.put(
            FilterCategory.STOPS_PER_LEG,
            mergeCompositeFilter(
                v8FilterData.rangedStopsByLeg,
                irisFilterData[FilterCategory.STOPS_PER_LEG] as CompositeFilter<MultiValueFilter>?
            )
        )
        mergedData.put(
            FilterCategory.TRANSPORT_TYPES,
            mergeValueSetFilter(
                v8FilterData.transportTypes,
                irisFilterData[FilterCategory.TRANSPORT_TYPES] as ValueSetFilter<SelectableFilterItem>?
            )
        )

        // Categories whose merge returned null, because the Iris map lacked them, are dropped from
        // the result.
        return mergedData.filterValues { obj: Filter? -> obj != null }
    }

    /**
     * Rebuilds the Iris option filter, giving each item whose display name equals the label of a
     * V8 option that option's selection; unmatched items keep their own state.
     */
    private fun mergeValueSetFilter(
        v8Filter: List<OptionFilter>?,
        irisFilter: ValueSetFilter<SelectableFilterItem>?
    ): ValueSetFilter<SelectableFilterItem>? {
        if (irisFilter == null) return null
        val merged = irisFilter.items.map { item ->
            val v8Match = v8Filter?.firstOrNull { it.label == item.displayName }
            if (v8Match != null) {
                return@map BaseFilterItem(item, v8Match.isSelected)
            }
            item
        }
        return ValueSetFilter<SelectableFilterItem>(
            irisFilter.combinationMethod,
            irisFilter.buckets,
            merged
        )
    }

    /**
     * Calls reset on each filter in the map; a null map does nothing.
     */
    @JvmStatic
    fun reset(irisFilterData: Map<FilterCategory?, Filter?>?) {
        irisFilterData?.values?.forEach { obj: Filter? -> obj!!.reset() }
    }

    /**
     * Builds V8 airline options from Iris airline items, skipping the item with id "MULT", which
     * is carried by the separate multiple-airlines filter.
     */
    private fun toAirlineFilter(
        valueSetFilter: ValueSetFilter<AirlineFilterItem>,
        airlines: List<Airline>
    ): List<AirlineOptionFilter> {
        return valueSetFilter.items.filter { it.id != "MULT" }
            .map { airline ->
                val logo = airlines.firstOrNull { it.code == airline.id }?.logoUrl ?: ""
                AirlineOptionFilter(
                    airline.isMultipleAirline,
                    airline.isDisabled,
                    airline.id,
                    airline.displayName,
                    airline.price,
                    airline.isSelected,
                    airline.defaultValue,
                    airline.resultsCount,
                    logo
                )
            }
    }
}
