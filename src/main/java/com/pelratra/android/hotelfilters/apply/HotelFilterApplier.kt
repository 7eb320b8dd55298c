/*
 * Merges hotel filter state from several sources into the filter data of a search response, and
 * applies user filter selections to that data. It also works out which result positions pass a
 * filter set, orders hotel ids by server-supplied sort lists, and picks the best result for each
 * sort. All of these work on positions in hotelIdList: filter buckets and sort lists are lists of
 * those positions, so every call for one result set needs the same hotelIdList. mergeFilters goes
 * through applyFromOtherFilter and the applyActive* helpers. applyFilterSelections routes each
 * selection by filterName to one of the applyFilterSelection variants. applyFilters checks each
 * position with the isIncluded overloads.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.hotels.search.iris.stays.HotelFilterSorter
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.SelectionSource
import com.pelratra.android.search.filters.model.filterselection.FilterAction
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.hotels.filters.model.HotelFilterOption
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.filter.HotelFilterSet
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchValueSetFilterItem
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisRangeFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisValueSetFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.ValueSetItemType
import com.pelratra.android.search.iris.v1.hotels.model.filter.ValueSetItemVisibility
import com.pelratra.android.search.iris.v1.hotels.model.filter.ValueSetMode
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

/**
 * Keeps no mutable state between calls; applicationSettings is read only by
 * applyHotelsDebugFilters.
 */
class HotelFilterApplier(private val applicationSettings: AppConfig) : HotelFilterSorter {

    /**
     * Rebuilds the names filter only from the active side; the response's own hotelNames never
     * reach the result. When active is null or has no items, the result is an empty UNION filter
     * rather than null. So a merge with no active names clears any names the response carried.
     */
    private fun applyActiveHotelNames(
        active: IrisValueSetFilter?,
        brands: IrisValueSetFilter?,
        hotelIdList: List<String>,
    ): IrisValueSetFilter? {
        return if (active?.items.isNullOrEmpty()) {
            IrisValueSetFilter(ValueSetMode.UNION, listOf(), emptyArray())
        } else {
            // The isNullOrEmpty check above guarantees active and its items are non-null here; the
            // bare active!! smart-casts active for the next line.
            active!!
            applyActiveHotelNamesInternal(active.items!!, hotelIdList, brands)
        }
    }

    private fun applyActiveHotelNamesInternal(
        activeItems: List<IrisHotelSearchValueSetFilterItem>,
        hotelIdList: List<String>,
        brands: IrisValueSetFilter?,
    ): IrisValueSetFilter {
        // Each active item is rebuilt with its display value, id and item type kept, fixed
        // visibility strategies, and selection source USER; no other field of the old item is
        // carried over.
        val items = activeItems.map { item ->
            IrisHotelSearchValueSetFilterItem(
                item.displayValue,
                item.id,
                false,
                false,
                false,
                ValueSetItemVisibility.VISIBLE_IF_IN_BUCKET,
                ValueSetItemVisibility.NOT_VISIBLE,
                null,
                null,
                null,
                true,
                item.itemType,
                selectionType = SelectionSource.USER,
            )
        }

        // Builds one bucket per item, in the same order as items, because isIncluded and
        // deepSearch pair items[i] with buckets[i]. For a HOTEL item, the bucket is that hotel's
        // position in hotelIdList, e.g. id "h7" at position 3 gives [3]. A hotel missing from the
        // current results gets an empty bucket.
        val buckets = items.map { item ->
            when (item.itemType) {
                ValueSetItemType.HOTEL -> {
                    val index = hotelIdList.indexOf(item.id)
                    if (index < 0) {
                        intArrayOf()
                    } else {
                        intArrayOf(index)
                    }
                }
                else -> (if (brands == null) {
                    null
                } else {
                    val brandIndex = brands.items?.indexOfFirst { candidate ->
                        val searchKey = when (item.itemType) {
                            ValueSetItemType.BRAND -> "${NameFilter.NameFilterType.BRAND.smartyTypeKey}-${item.id}"
                            else -> "${NameFilter.NameFilterType.BRAND_GROUP.smartyTypeKey}-${item.id}"
                        }
                        candidate.id == searchKey
                    }
                    if (brandIndex == null || brandIndex < 0) {
                        intArrayOf()
                    } else {
                        // Relies on the buckets of brands being aligned index for index with its
                        // items.
                        brands.buckets?.get(brandIndex)
                    }
                }) ?: intArrayOf()
            }
        }
        return IrisValueSetFilter(
            ValueSetMode.UNION,
            items,
            buckets.toTypedArray(),
        )
    }

    /**
     * The response supplies values and buckets, and the active filter supplies only the user min
     * and max, the location name and the selection type. A null response gives null, and a null
     * active gives a plain copy of the response.
     */
    private fun applyActiveRangeFilter(active: IrisRangeFilter?, response: IrisRangeFilter?): IrisRangeFilter? =
        when {
            response == null -> null
            active == null -> response.copy()
            else -> {
                // User min and max are indexes into values, and the two filters can hold different
                // values arrays, so both are re-mapped onto the response's values.
                val minValue = mergeMinValue(response, active, active.minUserValue)
                val maxValue = mergeMaxValue(response, active, active.maxUserValue)
                response.copy(
                    locationName = active.locationName ?: response.locationName,
                    minUserValue = minValue,
                    maxUserValue = maxValue,
                    selectionType = active.selectionType,
                )
            }
        }

    /**
     * Keeps the response's items, their order and its buckets, and copies only userValue and
     * selectionType from matching active items. Active items that the response lacks are dropped.
     */
    private fun applyActiveValueSetFilter(
        active: IrisValueSetFilter?,
        response: IrisValueSetFilter?,
    ): IrisValueSetFilter? =
        when {
            response == null -> null
            active == null -> response.copy()
            else -> {
                val responseItems = response.items ?: listOf()
                val activeItems = active.items ?: listOf()
                val mergedItems = mergeValueSetItems(responseItems, activeItems)
                response.copy(
                    items = mergedItems,
                )
            }
        }


    /**
     * Sets every item alike and ignores which value the selection names. A reset clears userValue
     * to null with SERVER_DEFAULT; otherwise each item takes isSelect with USER.
     */
    private fun IrisValueSetFilter?.applyCityOnlyFilterSelection(
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisValueSetFilter? = this?.copy(
        items = this.items?.map {
            it.copy(
                userValue = if (isReset) {
                    null
                } else {
                    isSelect
                },
                selectionType = if (isReset) {
                    SelectionSource.SERVER_DEFAULT
                } else {
                    SelectionSource.USER
                },
            )
        },
    )

    /**
     * Only FILTER_SELECTED changes the location; every other action returns the receiver as is.
     * Selecting with a point builds a new lat/lon, with a missing coordinate taken as 0.0. A
     * reset, an unselect or a missing point clears the location to null, even when the receiver
     * was null.
     */
    private fun IrisHotelSearchLatLon?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisHotelSearchLatLon? {
        return when (selection.action) {
            FilterAction.FILTER_SELECTED -> {
                val point = selection.point
                if (isReset || !isSelect || point == null) {
                    null
                } else {
                    IrisHotelSearchLatLon(point.name, point.latitude ?: 0.0, point.longitude ?: 0.0)
                }
            }
            else -> this
        }
    }

    /**
     * The branch order matters: a reset of the chosen item wins over the action. For example,
     * SELECT_ONLY on "wifi" with isSelect true sets wifi to true and every other item to false.
     * FILTER_UNSELECTED with isSelect true sets the chosen item to false, and items not chosen
     * otherwise keep their userValue.
     */
    private fun IrisValueSetFilter?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisValueSetFilter? = this?.copy(
        items = this.items?.map {
            val selectedItem = it.id == selection.selectedValue
            val userValue: Boolean? = when {
                selectedItem && isReset -> null
                selectedItem && selection.action == FilterAction.FILTER_UNSELECTED -> !isSelect
                selectedItem -> isSelect
                selection.action == FilterAction.SELECT_ONLY && isSelect -> false
                else -> it.userValue
            }
            // A null userValue goes back to SERVER_DEFAULT, so cleared items no longer count as
            // user choices.
            it.copy(
                userValue = userValue,
                selectionType = userValue?.let { SelectionSource.USER } ?: SelectionSource.SERVER_DEFAULT,
            )
        },
    )

    /**
     * Moves one end of a range filter for a min or max action, or sets its location name for a
     * point selection. A null receiver gives null.
     */
    private fun IrisRangeFilter?.applyFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisRangeFilter? {
        val filter = this ?: return null

        // Parses selectedValue as a whole number. A null or non-numeric value becomes null, which
        // makes min and max actions no-ops below.
        val selectedValue = try {
            selection.selectedValue?.toInt()
        } catch (e: Exception) {
            null
        }
        // FILTER_SELECTED needs a point, and min or max changes need a parsed value; any other
        // case returns the filter unchanged.
        val hasAction = when (selection.action) {
            FilterAction.FILTER_SELECTED -> selection.point != null
            FilterAction.MINIMUM_CHANGED_IN_RANGE,
            FilterAction.MAXIMUM_CHANGED_IN_RANGE,
            -> selectedValue != null
            else -> false
        }
        if (!hasAction) {
            return filter
        }

        return when (selection.action) {
            FilterAction.MAXIMUM_CHANGED_IN_RANGE,
            FilterAction.MINIMUM_CHANGED_IN_RANGE,
            -> {
                val isMax = selection.action == FilterAction.MAXIMUM_CHANGED_IN_RANGE
                // On reset only the end named by the action is cleared, and the other end keeps
                // its user value.
                var minUser = if (isReset && !isMax) null else filter.minUserValue
                var maxUser = if (isReset && isMax) null else filter.maxUserValue
                if (!isReset) {
                    val values = filter.values
                    if (isMax) {
                        val newMax = when {
                            // New max is the smallest index whose value is at least the selected
                            // one. For values [0,50,100,200], selected 120 gives 3, selected 500
                            // finds nothing and falls back to lastIndex 3, and an unselect also
                            // gives lastIndex. The index is then kept at or above minValue.
                            isSelect -> values.indexOfFirst { it >= selectedValue!! }
                                .takeIf { it >= 0 } ?: values.lastIndex
                            else -> values.lastIndex
                        }
                        maxUser = maxOf(newMax, filter.minValue)
                    } else {
                        val newMin = when {
                            // New min is the largest index whose value is at most the selected
                            // one. For values [0,50,100,200], selected 120 gives 2, and no match
                            // or an unselect gives 0. The index is then kept at or below maxValue.
                            isSelect -> values.indexOfLast { it <= selectedValue!! }
                                .takeIf { it >= 0 } ?: 0
                            else -> 0
                        }
                        minUser = minOf(newMin, filter.maxValue)
                    }
                }
                filter.copy(
                    minUserValue = minUser,
                    maxUserValue = maxUser,
                    selectionType = SelectionSource.USER,
                )
            }
            else -> {
                // Only FILTER_SELECTED with a non-null point reaches this branch, because of the
                // hasAction guard, so the !! holds.
                val point = selection.point!!
                filter.copy(locationName = if (isSelect && !isReset) point.name else null)
            }
        }
    }

    /**
     * Builds new filter data with filter as the base and from as the active side for each
     * category, so the base decides which categories and items exist. location is taken whole from
     * from whenever from is non-null, even if that location is null. lastChangeSource falls back
     * to OTHER.
     */
    private fun applyFromOtherFilter(
        filter: IrisHotelSearchFilterData,
        from: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ) = IrisHotelSearchFilterData(
        price = applyActiveRangeFilter(from?.price, filter.price),
        distance = applyActiveRangeFilter(from?.distance, filter.distance),
        amenities = applyActiveValueSetFilter(from?.amenities, filter.amenities),
        ambiance = applyActiveValueSetFilter(from?.ambiance, filter.ambiance),
        bookingSites = applyActiveValueSetFilter(from?.bookingSites, filter.bookingSites),
        hotelType = applyActiveValueSetFilter(from?.hotelType, filter.hotelType),
        neighborhood = applyActiveValueSetFilter(from?.neighborhood, filter.neighborhood),
        cities = applyActiveValueSetFilter(from?.cities, filter.cities),
        stars = applyActiveValueSetFilter(from?.stars, filter.stars),
        reviews = applyActiveValueSetFilter(from?.reviews, filter.reviews),
        freebies = applyActiveValueSetFilter(from?.freebies, filter.freebies),
        cityOnly = applyActiveValueSetFilter(from?.cityOnly, filter.cityOnly),
        other = applyActiveValueSetFilter(from?.other, filter.other),
        hotelNames = applyActiveHotelNames(from?.hotelNames, filter.brands, hotelIdList),
        brands = applyActiveValueSetFilter(from?.brands, filter.brands),
        badge = applyActiveValueSetFilter(from?.badge, filter.badge),
        internalBookingSites = applyActiveValueSetFilter(from?.internalBookingSites, filter.internalBookingSites),
        location = if (from == null) filter.location else from.location,
        lastChangeSource = from?.lastChangeSource ?: FilterSource.OTHER,
    )

    /**
     * Always returns a non-null filter and starts empty for a null receiver. Any item whose id
     * equals selectedValue is removed along with the bucket at the same index. A non-reset select
     * then appends a fresh item with the entry's label, so reselecting replaces the item, while an
     * unselect or reset only removes it. buckets must be at least as long as items.
     */
    private fun IrisValueSetFilter?.applyNamesFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
        hotelIdList: List<String>,
        brands: IrisValueSetFilter?,
        label: String,
    ): IrisValueSetFilter {
        val buckets = (this?.buckets ?: arrayOf())
        val items = this?.items ?: listOf()

        val newItems = mutableListOf<IrisHotelSearchValueSetFilterItem>()
        val newBuckets = mutableListOf<IntArray>()
        items.forEachIndexed { index, item ->
            if (item.id != selection.selectedValue) {
                newItems += item
                newBuckets += buckets[index]
            }
        }

        if (!isReset && isSelect) {
            // A missing selectedValue becomes an empty id, which then goes through the usual type
            // and bucket lookups.
            val id = selection.selectedValue ?: ""
            val selectionItemType = getItemType(selection)
            newItems += IrisHotelSearchValueSetFilterItem(
                label,
                id,
                false,
                false,
                false,
                ValueSetItemVisibility.VISIBLE_IF_IN_BUCKET,
                ValueSetItemVisibility.NOT_VISIBLE,
                null,
                null,
                null,
                true,
                selectionItemType,
            )
            // The new bucket is appended in step with the new item, so items and buckets stay the
            // same length.
            newBuckets += generateNamesFilterBuckets(selectionItemType, hotelIdList, id, brands)
        }

        return IrisValueSetFilter(
            ValueSetMode.UNION,
            newItems,
            newBuckets.toTypedArray(),
        )
    }

    /**
     * Single-choice update used for stars and reviews. On select only the item matching
     * selectedValue is true and every other item is false. An unselect or reset clears every item,
     * not just the named one.
     */
    private fun IrisValueSetFilter?.applyRangedFilterSelection(
        selection: FilterSelection,
        isSelect: Boolean,
        isReset: Boolean,
    ): IrisValueSetFilter? = this?.copy(
        items = this.items?.map {
            it.copy(
                userValue = when {
                    isReset || !isSelect -> null
                    else -> it.id == selection.selectedValue
                },
                selectionType = when {
                    isReset || !isSelect -> SelectionSource.SERVER_DEFAULT
                    else -> SelectionSource.USER
                },
            )
        },
    )

    /**
     * Folds over the items and stops testing once a match is found; disabled items are skipped.
     * Under UNION a match is an item whose bucket rule includes the position; under INTERSECTION
     * it is an item that excludes it. buckets!! relies on the caller having checked that items and
     * buckets are present.
     */
    private fun deepSearch(
        items: List<IrisHotelSearchValueSetFilterItem>,
        index: Int,
        filter: IrisValueSetFilter,
    ) = items.foldIndexed(false) { i, acc, filterItem ->
        if (acc || filterItem.isDisabled) {
            acc
        } else {
            val isInBucket = filterItem.isIncluded(
                filter.buckets!![i],
                index,
            )
            (filter.combinationMethod == ValueSetMode.UNION && isInBucket) ||
                (filter.combinationMethod == ValueSetMode.INTERSECTION && !isInBucket)
        }
    }

    /**
     * A position passes only when every range filter and every value-set filter accepts it; empty
     * lists accept every position.
     */
    private fun isIncluded(filterData: HotelFilterSet, index: Int): Boolean {
        val rangeMatch = filterData.rangeFilters.all { it.isIncluded(index) }
        val otherMatch = filterData.valueSetFilters.all { it.isIncluded(index) }

        return rangeMatch && otherMatch
    }

    /**
     * A null filter or null buckets accept every position.
     */
    private fun IrisRangeFilter?.isIncluded(index: Int): Boolean {
        if (this == null) {
            return true
        }

        val min = this.minValue
        val max = this.maxValue
        // Takes the buckets from minValue up to maxValue - 1. If that slice is as long as all the
        // buckets, the range does not narrow anything and the position passes. Otherwise it passes
        // when any bucket in the slice holds it; for example, with 4 buckets, min 1 and max 3,
        // only buckets 1 and 2 count.
        val buckets = this.buckets?.let { b ->
            b.slice(maxOf(min, 0)..minOf(max - 1, b.size))
        }
        return when (buckets?.size) {
            this.buckets?.size -> true
            else -> {
                buckets?.any { it.contains(index) } ?: true
            }
        }
    }

    /**
     * Tells whether a selection is already in effect in the data, dispatching on the same filter
     * names as applyFilterSelections. Null data and unknown names give false, and cityOnly ignores
     * the selection and is true when any of its items is selected.
     */
    private fun IrisHotelSearchFilterData?.isFilterSelectionSelected(selection: FilterSelection): Boolean {
        if (this == null) {
            return false
        }

        return when (selection.filterName) {
            FILTER_NAME_AMBIANCE -> ambiance.isFilterSelectionSelected(selection)
            FILTER_NAME_FREEBIES -> freebies.isFilterSelectionSelected(selection)
            FILTER_NAME_PROPERTY_IN_MAIN_CITY -> cityOnly?.items.orEmpty().any { it.isSelected }
            FILTER_NAME_PROPERTY_NAME_OR_BRAND -> hotelNames.isFilterSelectionSelected(selection)
            FILTER_NAME_CITY -> cities.isFilterSelectionSelected(selection)
            FILTER_NAME_PROPERTY_TYPE -> hotelType.isFilterSelectionSelected(selection)
            FILTER_NAME_OTHER -> other.isFilterSelectionSelected(selection)
            FILTER_NAME_PRICE -> price.isFilterSelectionSelected(selection)
            FILTER_NAME_NUMBER_OF_STARS -> stars.isFilterSelectionSelected(selection)
            FILTER_NAME_AMENITY -> amenities.isFilterSelectionSelected(selection)
            FILTER_NAME_LOCATION -> distance.isFilterSelectionSelected(selection)
            FILTER_NAME_NEIGHBORHOOD -> neighborhood.isFilterSelectionSelected(selection)
            FILTER_NAME_REVIEW_SCORE -> reviews.isFilterSelectionSelected(selection)
            FILTER_NAME_BOOKING_SITE -> bookingSites.isFilterSelectionSelected(selection)
            else -> false
        }
    }

    /**
     * A null filter gives false. With an empty item list FILTER_SELECTED and FILTER_UNSELECTED
     * give false, while SELECT_ONLY gives true because all holds on an empty list.
     */
    private fun IrisValueSetFilter?.isFilterSelectionSelected(selection: FilterSelection): Boolean {
        if (this == null) {
            return false
        }

        val items = this.items.orEmpty()
        val itemId = selection.selectedValue

        return when (selection.action) {
            FilterAction.FILTER_SELECTED -> {
                items.any { filterItem ->
                    filterItem.id == itemId && filterItem.isSelected
                }
            }
            FilterAction.FILTER_UNSELECTED -> {
                items.any { filterItem ->
                    filterItem.id == itemId && !filterItem.isSelected
                }
            }
            FilterAction.SELECT_ONLY -> {
                items.all { filterItem ->
                    val id = filterItem.id
                    // Parsed as (id == itemId) == isSelected: the chosen item must be selected and
                    // every other item unselected.
                    id == itemId == filterItem.isSelected
                }
            }
            else -> false
        }
    }

    /**
     * FILTER_SELECTED compares the filter's location name with the point's name, and a point
     * without a name gives false.
     */
    private fun IrisRangeFilter?.isFilterSelectionSelected(selection: FilterSelection): Boolean {
        return when (selection.action) {
            FilterAction.FILTER_SELECTED -> {
                val pointName = selection.point?.name ?: return false
                this?.locationName == pointName
            }
            FilterAction.MINIMUM_CHANGED_IN_RANGE,
            FilterAction.MAXIMUM_CHANGED_IN_RANGE,
            -> {
                // A value that is missing or not numeric makes the check false.
                val selectionSelectedValue = try {
                    selection.selectedValue?.toInt()
                } catch (e: Exception) {
                    null
                } ?: return false

                val values = (this ?: return false).values
                if (values.isEmpty()) return false

                if (selection.action == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
                    // Uses the current max index when it lies within values and the default max
                    // otherwise. For example, values [0,50,100,200] with maxValue 2 and selected
                    // 120 gives 100 <= 120, which is true; the min branch mirrors this with >=.
                    val maxIndex = this.maxValue.takeIf { it in values.indices } ?: this.defaultMaxValue
                    return values[maxIndex] <= selectionSelectedValue
                } else {
                    val minIndex = this.minValue.takeIf { it in values.indices } ?: this.defaultMinValue
                    return values[minIndex] >= selectionSelectedValue
                }
            }
            else -> false
        }
    }

    /**
     * Picks the strategy for the item's current selected state. VISIBLE_IF_IN_BUCKET requires the
     * position in the bucket, VISIBLE_IF_NOT_IN_BUCKET requires it to be absent, NOT_VISIBLE
     * always rejects, and any other strategy accepts.
     */
    private fun IrisHotelSearchValueSetFilterItem.isIncluded(bucket: IntArray, index: Int): Boolean =
        when {
            isSelected -> when (strategyWhenSelected) {
                ValueSetItemVisibility.VISIBLE_IF_IN_BUCKET -> bucket.contains(index)
                ValueSetItemVisibility.VISIBLE_IF_NOT_IN_BUCKET -> !bucket.contains(index)
                ValueSetItemVisibility.NOT_VISIBLE -> false
                else -> true
            }
            else -> when (strategyWhenUnselected) {
                ValueSetItemVisibility.VISIBLE_IF_IN_BUCKET -> bucket.contains(index)
                ValueSetItemVisibility.VISIBLE_IF_NOT_IN_BUCKET -> !bucket.contains(index)
                ValueSetItemVisibility.NOT_VISIBLE -> false
                else -> true
            }
        }

    /**
     * Matches by id when the receiver has one and by display value otherwise.
     */
    private fun IrisHotelSearchValueSetFilterItem.matches(responseItem: IrisHotelSearchValueSetFilterItem): Boolean =
        if (id == null) {
            displayValue == responseItem.displayValue
        } else {
            id == responseItem.id
        }

    /**
     * A null filter accepts every position.
     */
    private fun IrisValueSetFilter?.isIncluded(index: Int): Boolean {
        if (this == null) {
            return true
        }

        val items = items
        val buckets = buckets
        val combinationMethod = combinationMethod

        // If items or buckets are missing or differ in size, filterIsValid is false, so a UNION
        // filter rejects every position and an INTERSECTION filter accepts every one.
        val expectedToBeInTheFilter = items != null && buckets != null && items.size == buckets.size
        val filterIsValid = expectedToBeInTheFilter && when {
            // A UNION filter with no enabled selected item places no restriction and accepts every
            // position.
            combinationMethod == ValueSetMode.UNION &&
                items!!.none { item ->
                    !item.isDisabled && item.isSelected
                } -> true
            else -> expectedToBeInTheFilter && deepSearch(items!!, index, this)
        }
        // UNION passes when some enabled item includes the position. INTERSECTION passes only when
        // deepSearch finds no enabled item that excludes it.
        val overUnionOk = combinationMethod == ValueSetMode.UNION && filterIsValid
        val overIntersectionOk = combinationMethod == ValueSetMode.INTERSECTION && !filterIsValid
        return overUnionOk || overIntersectionOk
    }

    /**
     * Builds the bucket for a name item just added by applyNamesFilterSelection.
     */
    private fun generateNamesFilterBuckets(
        selectionItemType: ValueSetItemType,
        hotelIdList: List<String>,
        id: String,
        brands: IrisValueSetFilter?,
    ): IntArray {
        return if (selectionItemType == ValueSetItemType.HOTEL) {
            // When HOTEL is selected, include only the one HOTEL item in the filtered results
            val index = hotelIdList.indexOf(id)
            if (index < 0) {
                intArrayOf()
            } else {
                intArrayOf(index)
            }
        } else {
            // Otherwise, the item bucket should match the brand buckets
            (if (brands == null) {
                null
            } else {
                // Looks up the brands item whose id equals the given id as is, and reuses its
                // bucket; a missing filter, item or bucket gives an empty array.
                val selectedId = id
                val brandIndex = brands.items?.indexOfFirst { it.id == selectedId }
                if (brandIndex == null || brandIndex < 0) {
                    intArrayOf()
                } else {
                    brands.buckets?.get(brandIndex)
                }
            })
                ?: intArrayOf()
        }
    }

    /**
     * Tests whether the value contains the marker anywhere in it. The brand group marker is tested
     * first, so a value holding both markers counts as a brand group, and anything else, including
     * null, counts as a hotel.
     */
    private fun getItemType(selection: FilterSelection): ValueSetItemType {
        return when {
            selection.selectedValue
                ?.contains("${SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.locationTypeApiKey}-") == true -> ValueSetItemType.BRAND_GROUP
            selection.selectedValue
                ?.contains("${SmartyResultDeserializer.LocationType.HOTEL_BRAND.locationTypeApiKey}-") == true -> ValueSetItemType.BRAND
            else -> ValueSetItemType.HOTEL
        }
    }

    /**
     * Translates a max index from the source's values onto the target's values. A null or
     * out-of-range index gives null, and the source's default max maps to the target's default
     * max. Otherwise it takes the first target value at or above the source value; for example,
     * source [0,100,200] at index 1 into target [0,50,150,300] gives index 2. No such value gives
     * the target default.
     */
    private fun mergeMaxValue(targetFilter: IrisRangeFilter, sourceFilter: IrisRangeFilter, sourceIndex: Int?): Int? {
        return when {
            sourceIndex == null || sourceIndex > sourceFilter.values.lastIndex || sourceIndex < 0 -> null
            sourceIndex == sourceFilter.defaultMaxValue -> targetFilter.defaultMaxValue
            else -> {
                val targetIndex = targetFilter.values.indexOfFirst { value -> value >= sourceFilter.values[sourceIndex] }
                if (targetIndex < 0) targetFilter.defaultMaxValue else targetIndex
            }
        }
    }

    /**
     * Mirror of mergeMaxValue that rounds down: source value 100 into target [0,50,150,300] gives
     * index 1. Together the two never make the merged range narrower than the source range.
     */
    private fun mergeMinValue(targetFilter: IrisRangeFilter, sourceFilter: IrisRangeFilter, sourceIndex: Int?): Int? {
        return when {
            sourceIndex == null || sourceIndex > sourceFilter.values.lastIndex || sourceIndex < 0 -> null
            sourceIndex == sourceFilter.defaultMinValue -> targetFilter.defaultMinValue
            else -> {
                val targetIndex = targetFilter.values.indexOfLast { value -> value <= sourceFilter.values[sourceIndex] }
                if (targetIndex < 0) targetFilter.defaultMinValue else targetIndex
            }
        }
    }

    /**
     * Keeps the target's items, length and order; only the first source item matching by id or
     * display value supplies userValue and selectionType.
     */
    private fun mergeValueSetItems(
        targetItems: List<IrisHotelSearchValueSetFilterItem>,
        sourceItems: List<IrisHotelSearchValueSetFilterItem>,
    ) = targetItems.map { targetItem ->
        sourceItems
            .firstOrNull {
                targetItem.matches(it)
            }
            ?.let { sourceItem ->
                targetItem.copy(
                    userValue = sourceItem.userValue,
                    selectionType = sourceItem.selectionType,
                )
            }
            ?: targetItem.copy()
    }

    /**
     * Returns null for null data. Each category is copied into a local and every selection of
     * every entry is applied in order, so later selections act on the results of earlier ones.
     * isSelect comes from the entry, and the entry label becomes the display value of any new name
     * item. Selections with an unknown filterName change nothing, and brands, badge and
     * internalBookingSites pass through.
     */
    override fun applyFilterSelections(
        filter: IrisHotelSearchFilterData?,
        yourFilters: List<StreamingPollYourFiltersEntry>,
        isReset: Boolean,
        hotelIdList: List<String>
    ): IrisHotelSearchFilterData? {

        if (filter == null) {
            return null
        }

        var priceFilter = filter.price
        var distanceFilter = filter.distance
        var amenitiesFilter = filter.amenities
        var ambianceFilter = filter.ambiance
        var bookingSitesFilter = filter.bookingSites
        var starsFilter = filter.stars
        var reviewsFilter = filter.reviews
        var hotelTypeFilter = filter.hotelType
        var freebiesFilter = filter.freebies
        var neighborhoodFilter = filter.neighborhood
        var citiesFilter = filter.cities
        var cityOnlyFilter = filter.cityOnly
        var otherFilter = filter.other
        var hotelNamesFilter = filter.hotelNames
        var locationFilter = filter.location
        var brandsFilter = filter.brands
        var badgeFilter = filter.badge
        var internalBookingSitesFilter = filter.internalBookingSites

        yourFilters.forEach { yourFilter ->
            val filterSelections = yourFilter.filterSelections
            val isSelect = yourFilter.isSelected


            filterSelections.forEach { selection ->
                val itemName = yourFilter.label

                when (selection.filterName) {
                    FILTER_NAME_AMBIANCE -> {
                        ambianceFilter = ambianceFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_FREEBIES -> {
                        freebiesFilter = freebiesFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_PROPERTY_IN_MAIN_CITY -> {
                        cityOnlyFilter = cityOnlyFilter.applyCityOnlyFilterSelection(isSelect, isReset)
                    }
                    FILTER_NAME_PROPERTY_NAME_OR_BRAND -> {
                        // The names filter takes its brand buckets from brandsFilter, which this
                        // method never changes.
                        hotelNamesFilter = hotelNamesFilter.applyNamesFilterSelection(selection, isSelect, isReset, hotelIdList, brandsFilter, itemName)
                    }
                    FILTER_NAME_CITY -> {
                        citiesFilter = citiesFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_PROPERTY_TYPE -> {
                        hotelTypeFilter = hotelTypeFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_OTHER -> {
                        otherFilter = otherFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_PRICE -> {
                        priceFilter = priceFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_NUMBER_OF_STARS -> {
                        starsFilter = starsFilter.applyRangedFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_AMENITY -> {
                        amenitiesFilter = amenitiesFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_LOCATION -> {
                        // A location selection updates both the distance range's location name and
                        // the lat/lon location.
                        distanceFilter = distanceFilter.applyFilterSelection(selection, isSelect, isReset)
                        locationFilter = locationFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_NEIGHBORHOOD -> {
                        neighborhoodFilter = neighborhoodFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_REVIEW_SCORE -> {
                        reviewsFilter = reviewsFilter.applyRangedFilterSelection(selection, isSelect, isReset)
                    }
                    FILTER_NAME_BOOKING_SITE -> {
                        bookingSitesFilter = bookingSitesFilter.applyFilterSelection(selection, isSelect, isReset)
                    }
                }
            }
        }

        return IrisHotelSearchFilterData(
            price = priceFilter,
            distance = distanceFilter,
            amenities = amenitiesFilter,
            ambiance = ambianceFilter,
            badge = badgeFilter,
            bookingSites = bookingSitesFilter,
            brands = brandsFilter,
            stars = starsFilter,
            reviews = reviewsFilter,
            hotelType = hotelTypeFilter,
            freebies = freebiesFilter,
            neighborhood = neighborhoodFilter,
            cities = citiesFilter,
            cityOnly = cityOnlyFilter,
            internalBookingSites = internalBookingSitesFilter,
            other = otherFilter,
            hotelNames = hotelNamesFilter,
            location = locationFilter,
            lastChangeSource = filter.lastChangeSource,
        )
    }

    /**
     * Returns positions in hotelIdList, not ids. Null filterData keeps every position, so a list
     * of 3 hotels gives [0, 1, 2].
     */
    override fun applyFilters(hotelIdList: List<String>, filterData: HotelFilterSet?): List<Int> {
        val ids = mutableListOf<Int>()
        hotelIdList.forEachIndexed { index, _ ->
            val include = if (filterData == null) {
                true
            } else {
                isIncluded(filterData, index)
            }

            if (include) {
                ids += index
            }
        }

        return ids
    }

    /**
     * Looks up a debug filter option by the saved preference name. When one is found, only
     * HotelResult values that pass it are kept, keyed by hotelId, so other markers are dropped.
     * Without one, the original map is returned.
     */
    override fun applyHotelsDebugFilters(originalResultsMap: Map<String, SearchMessageMarker>): Map<String, SearchMessageMarker> {
        return HotelFilterOption
            .fromPreferencesName(applicationSettings.selectedDebugResultsFilter)
            ?.filter(originalResultsMap.values.filterIsInstance<HotelResult>())
            ?.associateBy { it.hotelId }
            ?: originalResultsMap
    }

    /**
     * sortMap maps a sort key to positions in hotelIdList. With ids [a,b,c] and positions [2,0,5],
     * the result is [c,a], and position 5 is logged and skipped. A missing sort, map or key
     * returns a copy of hotelIdList in its original order.
     */
    override fun applySorting(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        irisHotelSort: SortOption?,
    ): List<String> {
        return when {
            irisHotelSort == null || sortMap == null -> null
            else -> sortMap[irisHotelSort.sortKey]?.mapNotNull { index ->
                try {
                    hotelIdList[index]
                } catch (e: Exception) {
                    // Logs the list size and sort key as extra context before reporting the
                    // exception, then drops that position.
                    KayakLogger.crashlyticsLogExtra(
                        "hotelIdListSize",
                        hotelIdList.size,
                    )
                    KayakLogger.crashlyticsLogExtra("sort", irisHotelSort.sortKey)
                    KayakLogger.crashlytics(e)
                    null
                }
            }
                ?.toTypedArray()
                ?.toList()
        }
            ?: hotelIdList.toList()
    }

    /**
     * Keeps the sorted order and drops any id that is not in the filtered set.
     */
    override fun combineFilteredAndSorted(filteredIds: Set<String>, sortedIds: List<String>): List<String> {
        return sortedIds.filter { filteredIds.contains(it) }
    }

    /**
     * For each sort key, takes the first position whose hotel passes the filter, is not the pinned
     * result, and has a price that PriceUtils does not treat as an info price. The featured sort
     * may still pick the pinned result. Sort keys that SortOption.fromSortKey does not recognise
     * are left out of the result.
     */
    override fun findBestResultPerSort(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        filteredIds: Set<String>,
        allResultsMap: Map<String, HotelResult>,
        request: StaysSearchRequest?,
    ): Map<SortOption, String> {

        // The pinned id is the request's pinned result, or else the id of a STAY location with a
        // simple location id. When neither exists it is null and never equals a real id.
        val pinnedId = request?.pinnedResultId ?: request?.location?.takeIf { it.locationType == SearchLocationType.STAY }?.let { it.locationID as? StaysSearchRequestLocationIDSimple }?.id

        val bestResultMap = hashMapOf<SortOption, String>()
        sortMap.orEmpty().forEach { (sortKey, values) ->
            val topIndex = values
                .firstOrNull { idIndex ->
                    val id =
                        try {
                            hotelIdList[idIndex]
                        } catch (e: IndexOutOfBoundsException) {
                            KayakLogger.crashlyticsLogExtra("Hotel ID list size", hotelIdList.size)
                            KayakLogger.crashlyticsLogExtra("index", idIndex)
                            KayakLogger.crashlyticsLogExtra("sort", sortKey)
                            KayakLogger.crashlytics(e)
                            null
                        }

                    if (id != null) {
                        if (filteredIds.contains(id)) {
                            // Always allow FEATURED_DESCENDING to have the pinned result
                            (SortOption.fromSortKey(sortKey) == SortOption.FEATURED_DESCENDING || id != pinnedId) && !PriceUtils.isInfoPrice(allResultsMap[id]?.generatePrice(1, 1))
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            if (topIndex != null) {
                // hotelIdList[topIndex] is in range here because topIndex already passed the
                // guarded lookup above.
                SortOption.fromSortKey(sortKey)?.let { bestResultMap[it] = hotelIdList[topIndex] }
            }
        }

        return bestResultMap
    }

    override fun getDefaultSorting(request: StaysSearchRequest?): SortOption {
        // Searches for an address, landmark or coordinates use the specific location default sorting;
        // without a request the general default applies.
        val locationType = request?.location?.locationType
        return if (locationType == SearchLocationType.ADDRESS || locationType == SearchLocationType.LANDMARK || locationType == SearchLocationType.COORDINATES) {
            SortOption.SPECIFIC_LOCATION_DEFAULT_SORT_OPTION
        } else {
            SortOption.DEFAULT_SORT_OPTION
        }
    }

    /**
     * The JVM name keeps this extension from having the same JVM signature as the override below,
     * since its receiver becomes the first parameter. An empty selection list gives true.
     */
    @JvmName("isReceiverFilterSelectionListSelected")
    private fun IrisHotelSearchFilterData?.isFilterSelectionListSelected(selectionList: List<FilterSelection>): Boolean =
        selectionList.all { this.isFilterSelectionSelected(it) }

    override fun isFilterSelectionListSelected(
        filter: IrisHotelSearchFilterData?,
        selectionList: List<FilterSelection>
    ): Boolean = filter.isFilterSelectionListSelected(selectionList)

    /**
     * Search data is the base and the user filter is overlaid on it; null search data gives null.
     */
    override fun mergeFilters(
        userFilter: IrisHotelSearchFilterData?,
        searchDataFilter: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData? {
        searchDataFilter ?: return null
        return applyFromOtherFilter(searchDataFilter, userFilter, hotelIdList)
    }

    /**
     * The response is the base. Search data is overlaid first and then the transfer filter, so the
     * transfer filter wins for selections and location. Because applyActiveHotelNames ignores the
     * base's names, the second pass also replaces hotelNames with the transfer filter's names.
     */
    override fun mergeFilters(
        searchDataFilter: IrisHotelSearchFilterData?,
        filterForTransfer: IrisHotelSearchFilterData?,
        responseFilter: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData? {
        responseFilter ?: return null
        var applied = applyFromOtherFilter(responseFilter, searchDataFilter, hotelIdList)
        if (filterForTransfer != null) {
            applied = applyFromOtherFilter(applied, filterForTransfer, hotelIdList)
        }

        return applied
    }

    /**
     * These strings are the filterName values matched in applyFilterSelections and
     * isFilterSelectionSelected; a selection whose filterName matches none of them is ignored by
     * both.
     */
    companion object {
        private const val FILTER_NAME_PRICE = "price"
        private const val FILTER_NAME_LOCATION = "distance"
        private const val FILTER_NAME_AMENITY = "amenities"
        private const val FILTER_NAME_AMBIANCE = "ambiance"
        private const val FILTER_NAME_PROPERTY_TYPE = "type"
        private const val FILTER_NAME_NEIGHBORHOOD = "neighborhood"
        private const val FILTER_NAME_CITY = "cities"
        private const val FILTER_NAME_NUMBER_OF_STARS = "stars"
        private const val FILTER_NAME_REVIEW_SCORE = "reviews"
        private const val FILTER_NAME_FREEBIES = "freebies"
        private const val FILTER_NAME_PROPERTY_IN_MAIN_CITY = "cityOnly"
        private const val FILTER_NAME_OTHER = "other"
        private const val FILTER_NAME_PROPERTY_NAME_OR_BRAND = "brands"
        private const val FILTER_NAME_BOOKING_SITE = "bookingSites"
    }
}
