/*
 * Compares a previous and a new hotel filter state and reports what differs to a FilterTracker as
 * HotelsFilterChange entries. The public processHotelsFilterChange runs one private diff per
 * filter group in a fixed order and appends each result to one list, which goes to the tracker
 * once, with the search id, and only when it is not empty. On/off filters go through
 * processCategoryFilterChange, option lists through processOptionListChanges, star and review
 * buckets through processRangedChanges with a value mapper, and slider ranges become pairs of
 * labels. A null previous state counts as every filter unselected or at index zero.
 */
package com.pelratra.android.cars.filterchanges

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FilterTracker.FilterAction
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterChange
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsPriceMode
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelPriceMode

/**
 * Holds no state of its own beyond the tracker and settings, so one instance can diff any number
 * of state pairs; the price setting is read again on each call.
 */
class HotelFilterChangeTracker(
    private val tracker: FilterTracker,
    private val applicationSettings: AppConfig) : BaseFilterHelper() {

    /**
     * Turns a review filter value such as "6;" into the tracking label "6+"; any other value, null
     * included, gives an empty string.
     */
    private class ReviewValueMapper : (String?) -> String {
        override fun invoke(value: String?): String {
            return when (value) {
                FILTER_VALUE_REVIEWS_ANY -> VALUE_HOTELS_REVIEWS_ANY
                FILTER_VALUE_REVIEWS_FOUR -> VALUE_HOTELS_REVIEWS_FOUR
                FILTER_VALUE_REVIEWS_SIX -> VALUE_HOTELS_REVIEWS_SIX
                FILTER_VALUE_REVIEWS_EIGHT -> VALUE_HOTELS_REVIEWS_EIGHT
                else -> ""
            }
        }
    }

    /**
     * Same scheme as ReviewValueMapper for stars, except that "5;" maps to "5" with no plus sign,
     * as five is the top bucket.
     */
    private class StarValueMapper : (String?) -> String {
        override fun invoke(value: String?): String {
            return when (value) {
                FILTER_VALUE_STARS_ANY -> VALUE_HOTELS_STARS_ANY
                FILTER_VALUE_STARS_TWO -> VALUE_HOTELS_STARS_TWO
                FILTER_VALUE_STARS_THREE -> VALUE_HOTELS_STARS_THREE
                FILTER_VALUE_STARS_FOUR -> VALUE_HOTELS_STARS_FOUR
                FILTER_VALUE_STARS_FIVE -> VALUE_HOTELS_STARS_FIVE
                else -> ""
            }
        }
    }

    companion object {

        // hotels filters
        private val VALUE_PREFIX_HOTELS_AMBIANCE = "ha:"

        /**
         * Tracking labels sent for review and star buckets; the review and star "any" labels share
         * the text "any" and are told apart only by the filter type sent with them.
         */
        private val VALUE_HOTELS_REVIEWS_ANY = "any"
        private val VALUE_HOTELS_REVIEWS_FOUR = "4+"
        private val VALUE_HOTELS_REVIEWS_SIX = "6+"
        private val VALUE_HOTELS_REVIEWS_EIGHT = "8+"

        private val VALUE_HOTELS_STARS_ANY = "any"
        private val VALUE_HOTELS_STARS_TWO = "2+"
        private val VALUE_HOTELS_STARS_THREE = "3+"
        private val VALUE_HOTELS_STARS_FOUR = "4+"
        private val VALUE_HOTELS_STARS_FIVE = "5"

        /**
         * Raw filter values as they appear in the option filters, each ending in a semicolon; "0;"
         * is the "any" bucket for both stars and reviews.
         */
        private val FILTER_VALUE_STARS_ANY = "0;"
        private val FILTER_VALUE_STARS_TWO = "2;"
        private val FILTER_VALUE_STARS_THREE = "3;"
        private val FILTER_VALUE_STARS_FOUR = "4;"
        private val FILTER_VALUE_STARS_FIVE = "5;"
        private val FILTER_VALUE_REVIEWS_ANY = "0;"
        private val FILTER_VALUE_REVIEWS_FOUR = "4;"
        private val FILTER_VALUE_REVIEWS_SIX = "6;"
        private val FILTER_VALUE_REVIEWS_EIGHT = "8;"

        /**
         * Fixed values sent for on/off filters, which carry no value of their own in the state.
         */
        private val VALUE_HOTELS_NO_PRICE = "noprices"
        private val VALUE_HOTELS_NO_PHOTO = "nophotos"
        private val VALUE_HOTELS_DEALS_ONLY = "gooddeals"
        private val VALUE_HOTELS_CITY_ONLY = "cityonly"
        private val VALUE_HOTELS_SHUTTLE = "shuttle"
        private val VALUE_HOTELS_BREAKFAST = "breakfast"
        private val VALUE_HOTELS_PARKING = "parking"
        private val VALUE_HOTELS_INTERNET = "internet"
        private val VALUE_HOTELS_CANCEL = "cancellation"

        /**
         * Shared mapper instances passed to processRangedChanges by processStarChanges and
         * processReviewChanges.
         */
        private val HOTELS_STARS_VALUE_MAPPING = StarValueMapper()

        private val HOTELS_REVIEWS_VALUE_MAPPING = ReviewValueMapper()
    }

    private fun processAmbianceChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.ambience, newState.ambience, FilterTracker.HotelsFilterType.STYLE) {
            // Drops the "ha:" prefix only when it is present, so a value without it is sent
            // unchanged and a null value is sent as an empty string.
            val value = it.value.orEmpty().removePrefix(VALUE_PREFIX_HOTELS_AMBIANCE)
            val action = it.toFilterAction()
            HotelsFilterChange(FilterTracker.HotelsFilterType.STYLE, value, action)
        }

    private fun processCityChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.cities, newState.cities, FilterTracker.HotelsFilterType.CITIES) {
            val value = it.label.orEmpty()
            val action = it.toFilterAction()
            // Cities send the human label as the main value, with the raw option value passed as
            // the last constructor argument.
            HotelsFilterChange(FilterTracker.HotelsFilterType.CITIES, value, action, null, null, null, null, it.value)
        }

    /**
     * Each freebie toggle is diffed on its own, so toggling breakfast on and parking off gives two
     * entries, a SELECT then an UNSELECT, in the order of the calls below.
     */
    private fun processFreebieChanges(previousState: HotelFilterData?, newState: HotelFilterData): List<HotelsFilterChange> {
        val changes = mutableListOf<HotelsFilterChange>()
        val filterName = FilterTracker.HotelsFilterType.FREEBIES

        processCategoryFilterChange(previousState?.breakfast, newState.breakfast,
            filterName, VALUE_HOTELS_BREAKFAST).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.internet, newState.internet,
            filterName, VALUE_HOTELS_INTERNET).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.freeCancel, newState.freeCancel,
            filterName, VALUE_HOTELS_CANCEL).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.parking, newState.parking,
            filterName, VALUE_HOTELS_PARKING).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.shuttle, newState.shuttle,
            filterName, VALUE_HOTELS_SHUTTLE).let { if (it != null) changes.add(it) }

        return changes
    }

    /**
     * Reports the slider as a whole: any move of either end, or a change of the selected location,
     * yields one entry carrying the new range and the new location.
     */
    private fun processLocationChanges(previousState: HotelFilterData?, newState: HotelFilterData): HotelsFilterChange? {
        // A missing previous slider counts as 0..0, so a first state whose own slider is at 0..0
        // with no location reports nothing.
        val oldLower = previousState?.location?.selectedMinimum ?: 0
        val oldUpper = previousState?.location?.selectedMaximum ?: 0
        val newLower = newState.location?.selectedMinimum ?: 0
        val newUpper = newState.location?.selectedMaximum ?: 0

        val oldLocation = previousState?.location?.selectedLocation
        val newLocation = newState.location?.selectedLocation

        return if (oldLower != newLower || oldUpper != newUpper || oldLocation != newLocation) {
            // The selected bounds are indices into the new state's labels; for labels [a, b, c]
            // and bounds 0 and 2 the value is "a,c", and an index past the end prints as the text
            // null.
            val labels = newState.location?.values?.toList().orEmpty()
            val newRange = "${labels.getOrNull(newLower)},${labels.getOrNull(newUpper)}"
            HotelsFilterChange(FilterTracker.HotelsFilterType.LOCATION, newRange, null, newLocation)
        } else {
            null
        }
    }

    /**
     * Diffs the sets of chosen names, so the outcome depends on how NameFilter entries compare for
     * equality; a name in both states yields nothing.
     */
    private fun processNameChanges(previousState: HotelFilterData?, newState: HotelFilterData): List<HotelsFilterChange> {
        val previous = previousState?.names?.names.orEmpty().toSet()
        val current = newState.names.names.toSet()
        // For previous {A, B} and current {B, C}, C is reported as SELECT and A as UNSELECT, with
        // all additions listed before all removals.
        val addedNames = (current - previous).toSet()
        val removedNames = (previous - current).toSet()

        val changes = mutableListOf<HotelsFilterChange>()

        changes += addedNames.map {
            // A HOTEL entry is sent as HOTEL_NAME with its id in the fifth argument; any other
            // type is sent as HOTEL_CHAIN with the id in the sixth argument.
            HotelsFilterChange(
                if (it.type == NameFilter.NameFilterType.HOTEL) FilterTracker.HotelsFilterType.HOTEL_NAME else FilterTracker.HotelsFilterType.HOTEL_CHAIN,
                it.label,
                FilterAction.SELECT,
                null,
                it.id.takeIf { _ -> it.type == NameFilter.NameFilterType.HOTEL },
                it.id.takeIf { _ -> it.type != NameFilter.NameFilterType.HOTEL }
            )
        }

        changes += removedNames.map {
            HotelsFilterChange(
                if (it.type == NameFilter.NameFilterType.HOTEL) FilterTracker.HotelsFilterType.HOTEL_NAME else FilterTracker.HotelsFilterType.HOTEL_CHAIN,
                it.label,
                FilterAction.UNSELECT,
                null,
                it.id.takeIf { _ -> it.type == NameFilter.NameFilterType.HOTEL },
                it.id.takeIf { _ -> it.type != NameFilter.NameFilterType.HOTEL }
            )
        }

        return changes
    }

    private fun processNeighborhoodChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.neighborhoods, newState.neighborhoods, FilterTracker.HotelsFilterType.NEIGHBORHOOD) {
            val value = it.label.orEmpty()
            val action = it.toFilterAction()
            HotelsFilterChange(FilterTracker.HotelsFilterType.NEIGHBORHOOD, value, action, null, null, null, null, it.value)
        }

    /**
     * Diffs a list of option filters keyed by their value, then picks one of three reports: a
     * single summary entry, one entry per selected option, or nothing.
     */
    private fun processOptionListChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterTracker.HotelsFilterType,
        filterMapping: (OptionFilter) -> HotelsFilterChange
    ): List<HotelsFilterChange> {
        // A null value is keyed as an empty string, and when two options share a key associateBy
        // keeps the later one.
        val previous = previousFilters.orEmpty().associateBy { it.value.orEmpty() }
        val new = newFilters.orEmpty().associateBy { it.value.orEmpty() }

        // If the new list is empty or null nothing is reported, even if the previous list had
        // entries.
        if (new.isEmpty()) return emptyList()

        val unselected = mutableListOf<OptionFilter>()
        val selected = mutableListOf<OptionFilter>()
        // Fills the two lists from the keyed maps; only their sizes and the selected list are used
        // below.
        splitOptionFilterList(unselected, selected, previous, new)

        return when {
            // Checked first: with unselected [] and selected [x, y] the result is one entry with
            // the value "none", not two entries.
            unselected.isEmpty() && selected.size > 1 -> listOf(HotelsFilterChange(filterName, "none"))
            // Applies only when every new option landed in unselected and more than one landed in
            // selected, such as 3 new options with 3 unselected and 2 selected.
            unselected.size == new.size && selected.size > 1 -> listOf(HotelsFilterChange(filterName, "all"))
            // Otherwise each selected option is turned into an entry by the group's own mapping;
            // options that are only unselected are not reported in this branch.
            selected.isNotEmpty() -> selected.map(filterMapping)
            else -> emptyList()
        }
    }

    /**
     * Same pattern as processFreebieChanges for the remaining toggles, all sent under the OTHER
     * type.
     */
    private fun processOtherChanges(previousState: HotelFilterData?, newState: HotelFilterData): List<HotelsFilterChange> {
        val changes = mutableListOf<HotelsFilterChange>()
        val filterName = FilterTracker.HotelsFilterType.OTHER

        processCategoryFilterChange(previousState?.noPrice, newState.noPrice,
            filterName, VALUE_HOTELS_NO_PRICE).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.noPhotos, newState.noPhotos,
            filterName, VALUE_HOTELS_NO_PHOTO).let { if (it != null) changes.add(it) }

        processCategoryFilterChange(previousState?.dealsOnly, newState.dealsOnly,
            filterName, VALUE_HOTELS_DEALS_ONLY).let { if (it != null) changes.add(it) }

        return changes
    }

    /**
     * Like processLocationChanges for the price slider, but a change of the bounds alone decides
     * whether an entry is made.
     */
    private fun processPriceChanges(previousState: HotelFilterData?, newState: HotelFilterData): HotelsFilterChange? {
        val oldLower = previousState?.prices?.selectedMinimum ?: 0
        val oldUpper = previousState?.prices?.selectedMaximum ?: 0
        val newLower = newState.prices?.selectedMinimum ?: 0
        val newUpper = newState.prices?.selectedMaximum ?: 0
        return if (oldLower != newLower || oldUpper != newUpper) {
            // The stored option is compared with the enum names as strings, so any value that
            // matches neither name, including null, is reported as per-night.
            val currentPriceMode = applicationSettings.selectedHotelsPriceOption
            val priceType = when (currentPriceMode) {
                HotelPriceMode.TOTAL_TAXES.name -> HotelsPriceMode.TOTAL_PLUS_TAXES.trackingKey
                HotelPriceMode.NIGHTLY_TAXES.name -> HotelsPriceMode.PER_NIGHT_PLUS_TAXES.trackingKey
                else -> HotelsPriceMode.PER_NIGHT.trackingKey
            }

            // Bounds are indices into the new price labels, as in processLocationChanges, so
            // labels [0, 50, 100] with bounds 1 and 2 give "50,100".
            val labels = newState.prices?.values?.toList().orEmpty()
            val newRange = "${labels.getOrNull(newLower)},${labels.getOrNull(newUpper)}"
            HotelsFilterChange(FilterTracker.HotelsFilterType.PRICE, newRange, null, priceType)
        } else {
            null
        }
    }

    private fun processPropertyTypeChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.propertyTypes, newState.propertyTypes, FilterTracker.HotelsFilterType.PROPERTY_TYPE) {
            val value = it.value.orEmpty()
            val action = it.toFilterAction()
            HotelsFilterChange(FilterTracker.HotelsFilterType.PROPERTY_TYPE, value, action)
        }

    /**
     * Reports only buckets that became selected; a bucket that became unselected gives no entry,
     * and nothing states what was removed.
     */
    private fun processRangedChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FilterTracker.HotelsFilterType,
        valueMapping: (String?) -> String
    ): List<HotelsFilterChange> {
        // Unlike processOptionListChanges, null values stay null keys here and are passed to the
        // mapper, which turns them into an empty string.
        val previous = previousFilters.orEmpty().associateBy { it.value }
        val new = newFilters.orEmpty().associateBy { it.value }

        // An empty new list reports nothing, as in processOptionListChanges.
        if (new.isEmpty()) return emptyList()

        val addedFilters = mutableListOf<OptionFilter>()
        for ((value, newFilter) in new) {
            val previousFilter = previous[value]

            // Reads as (existed before and selection unchanged) or (not selected now): an option
            // is kept only if it is selected now and was absent or unselected before.
            if (previousFilter != null && previousFilter.isSelected == newFilter.isSelected || !newFilter.isSelected) continue

            addedFilters.add(newFilter)
        }

        // Entries carry only the type and the mapped label, such as "4;" becoming "4+".
        return addedFilters.map {
            HotelsFilterChange(filterName, valueMapping(it.value))
        }
    }

    private fun processReviewChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processRangedChanges(previousState?.rangedReviews, newState.rangedReviews, FilterTracker.HotelsFilterType.REVIEWS, HOTELS_REVIEWS_VALUE_MAPPING)

    private fun processSiteChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.sites, newState.sites, FilterTracker.HotelsFilterType.PROVIDER) {
            HotelsFilterChange(FilterTracker.HotelsFilterType.PROVIDER, it.value.orEmpty(), it.toFilterAction())
        }

    private fun processStarChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processRangedChanges(previousState?.rangedStars, newState.rangedStars, FilterTracker.HotelsFilterType.STARS, HOTELS_STARS_VALUE_MAPPING)

    /**
     * The entries go to the tracker in the order of the calls below, so moving a call changes the
     * order in which they are sent.
     */
    fun processHotelsFilterChange(previousState: HotelFilterData?, newState: HotelFilterData, searchId: String) {
        val changes = mutableListOf<HotelsFilterChange>()

        // Price and location give at most one entry each; every other group can give several.
        processPriceChanges(previousState, newState)?.let { changes.add(it) }
        changes += processFreebieChanges(previousState, newState)
        changes += processOtherChanges(previousState, newState)

        // The city-only toggle is sent under the LOCATION type, apart from the slider entry made
        // by processLocationChanges.
        processCategoryFilterChange(previousState?.onlyHotelsInCity, newState.onlyHotelsInCity,
            FilterTracker.HotelsFilterType.LOCATION, VALUE_HOTELS_CITY_ONLY)?.let { changes.add(it) }

        processLocationChanges(previousState, newState)?.let { changes.add(it) }
        changes += processNameChanges(previousState, newState)
        changes += processStarChanges(previousState, newState)
        changes += processReviewChanges(previousState, newState)
        changes += processAmenityChanges(previousState, newState)
        changes += processAmbianceChanges(previousState, newState)
        changes += processPropertyTypeChanges(previousState, newState)
        changes += processSiteChanges(previousState, newState)
        changes += processNeighborhoodChanges(previousState, newState)
        changes += processCityChanges(previousState, newState)

        // A call in which nothing changed does not reach the tracker.
        if (changes.isNotEmpty()) {
            tracker.trackHotelsFilterChanges(searchId, changes)
        }
    }

    /**
     * Amenities send the raw option value rather than the label.
     */
    private fun processAmenityChanges(previousState: HotelFilterData?, newState: HotelFilterData) =
        processOptionListChanges(previousState?.amenities, newState.amenities, FilterTracker.HotelsFilterType.AMENITIES) {
            HotelsFilterChange(FilterTracker.HotelsFilterType.AMENITIES, it.value.orEmpty(), it.toFilterAction())
        }

    /**
     * Shared by every on/off filter; a missing filter counts as unselected, so null then selected
     * gives SELECT and null then null gives nothing.
     */
    private fun processCategoryFilterChange(
        previousFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        filterName: FilterTracker.HotelsFilterType,
        filterValue: String,
    ): HotelsFilterChange? {
        val previousSelected = previousFilter?.isSelected ?: false
        val newSelected = newFilter?.isSelected ?: false
        // Only a change in the selected flag counts; any other field of the filter is ignored.
        return if (previousSelected != newSelected) {
            val action = if (newSelected) FilterAction.SELECT else FilterAction.UNSELECT
            HotelsFilterChange(filterName, filterValue, action)
        } else null
    }
}
