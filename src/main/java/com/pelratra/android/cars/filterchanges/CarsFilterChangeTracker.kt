/*
 * Compares a previous and a new car-search filter state and reports the differences to the
 * injected FilterTracker as one batch of CarsFilterChange records. processCarsFilterChange is the
 * only public entry point. It runs one diff helper per filter category in a fixed order, joins
 * their results and sends them together with the search id. Option lists are keyed by value and
 * passed to the inherited splitOptionFilterList, whose two output lists decide the events. Range
 * filters compare selected indices, and fee flags compare isSelected. A null previous state is
 * treated as an empty one, and no state is kept between calls apart from the tracker.
 */
package com.pelratra.android.cars.filterchanges

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FilterTracker.CarsFilterChange
import com.pelratra.android.appbase.tracking.FilterTracker.CarsFilterType
import com.pelratra.android.appbase.tracking.FilterTracker.CarsPriceMode
import com.pelratra.android.appbase.tracking.FilterTracker.FilterAction
import com.pelratra.android.appbase.tracking.FilterTracker.LocationRole
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.CarsPriceOption
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import java.util.Locale

@Suppress("TooManyFunctions")
class CarsFilterChangeTracker(private val tracker: FilterTracker) : BaseFilterHelper() {
    /**
     * Strips the airport or non-airport prefix from a location value, so "AT_AIRPORT_X" becomes
     * "X". The prefix test runs on a null-safe copy, so the `!!` reads are only reached when the
     * value is non-null. A null value yields "".
     */
    private fun getLocationValue(locationFilter: OptionFilter): String {
        val locationValue = locationFilter.value ?: ""
        return when {
            locationValue.startsWith(VALUE_PREFIX_AIRPORT) -> locationFilter.value!!.substring(VALUE_PREFIX_AIRPORT.length)
            locationValue.startsWith(VALUE_PREFIX_NON_AIRPORT) -> locationFilter.value!!.substring(VALUE_PREFIX_NON_AIRPORT.length)
            else -> locationFilter.value ?: ""
        }
    }

    /**
     * Agency values are passed through unchanged by the default mapping, which turns a null value
     * into "".
     */
    private fun processAgencyChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        return processOptionListChanges(previousState?.agency, newState.agency, CarsFilterType.AGENCY)
    }

    /**
     * Bags are a range filter, so at most one event comes back, and null means the bounds did not
     * change.
     */
    private fun processBagChanges(previousState: CarFilterData?, newState: CarFilterData): CarsFilterChange? {
        return processIncrementDecrementChanges(previousState?.bags, newState.bags, CarsFilterType.BAGS)
    }

    private fun processEcoFriendlyChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        // Eco-friendly values are lowercased with the device's default locale before they are
        // reported.
        return processOptionListChanges(previousState?.ecoFriendly, newState.ecoFriendly, CarsFilterType.ECO_FRIENDLY) {
            it?.lowercase(Locale.getDefault()) ?: ""
        }
    }

    private fun processFeatureChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        // Feature options are reported under the OPTIONS type, lowercased like the other
        // text-valued categories.
        return processOptionListChanges(previousState?.features, newState.features, CarsFilterType.OPTIONS) {
            it?.lowercase(Locale.getDefault()) ?: ""
        }
    }

    /**
     * Unlike the other helpers, this one accepts a null new state as well. Each of the four fee
     * flags is checked on its own, so one call can return up to four KNOWN_FEES events, in the
     * order young, senior, one-way, after-hours.
     */
    private fun processFeeChanges(previousState: CarFilterData?, newState: CarFilterData?): List<CarsFilterChange> {
        val changes = mutableListOf<CarsFilterChange>()

        var feeChange = processKnownFeesFilterChange(
            previousState?.youngDriverFee,
            newState?.youngDriverFee,
            VALUE_CARS_YOUNG_DRIVER_FEE
        )
        feeChange?.let { changes.add(it) }

        feeChange = processKnownFeesFilterChange(
            previousState?.seniorDriverFee,
            newState?.seniorDriverFee,
            VALUE_CARS_SENIOR_DRIVER_FEE
        )
        feeChange?.let { changes.add(it) }

        feeChange = processKnownFeesFilterChange(previousState?.oneWayFee, newState?.oneWayFee, VALUE_CARS_ONE_WAY_FEE)
        feeChange?.let { changes.add(it) }

        feeChange = processKnownFeesFilterChange(
            previousState?.afterHoursFee,
            newState?.afterHoursFee,
            VALUE_CARS_OUT_OF_HOURS_FEE
        )
        feeChange?.let { changes.add(it) }
        return changes
    }

    /**
     * A missing filter or bound counts as index 0. The action is INCREMENT only when the minimum
     * index rose; every other change, including a change to the maximum alone, counts as
     * DECREMENT. For example, a minimum going from 1 to 2 with the maximum fixed at 3 gives
     * INCREMENT, while a maximum going from 3 to 4 gives DECREMENT. The reported value is the
     * entry at the new minimum index, or "" if that index is out of range.
     */
    private fun processIncrementDecrementChanges(
        previousFilter: RangeFilter?,
        newFilter: RangeFilter?,
        filterName: CarsFilterType
    ): CarsFilterChange? {
        val previousSelectedMinimum = previousFilter?.selectedMinimum ?: 0
        val previousSelectedMaximum = previousFilter?.selectedMaximum ?: 0
        val newSelectedMinimum = newFilter?.selectedMinimum ?: 0
        val newSelectedMaximum = newFilter?.selectedMaximum ?: 0

        return if (previousSelectedMinimum != newSelectedMinimum || previousSelectedMaximum != newSelectedMaximum) {
            val action = if (previousSelectedMinimum < newSelectedMinimum) {
                FilterAction.INCREMENT
            } else {
                FilterAction.DECREMENT
            }
            CarsFilterChange(filterName, newFilter?.values?.toList().orEmpty().getOrNull(newSelectedMinimum)?.toString() ?: "", action)
        } else {
            null
        }
    }

    /**
     * A null filter counts as unselected. An event is produced only when the flag flips, and it
     * always carries the fixed fee constant rather than the filter's own value.
     */
    private fun processKnownFeesFilterChange(
        previousFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        filterValue: String
    ): CarsFilterChange? {
        val previousSelectedState = previousFilter?.isSelected ?: false
        val newSelectedState = newFilter?.isSelected ?: false
        return if (previousSelectedState != newSelectedState) {
            val action = if (newSelectedState) {
                FilterAction.SELECT
            } else {
                FilterAction.UNSELECT
            }
            CarsFilterChange(CarsFilterType.KNOWN_FEES, filterValue, action)
        } else {
            null
        }
    }

    /**
     * Diffs four location groups: pick-up and drop-off, each split into airport and non-airport.
     * Drop-off groups are diffed only when their value sets differ from the pick-up ones.
     */
    private fun processLocationChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        // associateBy keeps the last option for a duplicate value, and a null value becomes the ""
        // key.
        val previousPickUpAirportFilters = previousState?.pickUpAirport.orEmpty().associateBy { it.value.orEmpty() }
        val previousDropOffAirportFilters = previousState?.dropOffAirport.orEmpty().associateBy { it.value.orEmpty() }
        val previousPickUpNonAirportFilters = previousState?.pickUpNonAirport.orEmpty().associateBy { it.value.orEmpty() }
        val previousDropOffNonAirportFilters = previousState?.dropOffNonAirport.orEmpty().associateBy { it.value.orEmpty() }
        val newPickUpAirportFilters = newState.pickUpAirport.orEmpty().associateBy { it.value.orEmpty() }
        val newDropOffAirportFilters = newState.dropOffAirport.orEmpty().associateBy { it.value.orEmpty() }
        val newPickUpNonAirportFilters = newState.pickUpNonAirport.orEmpty().associateBy { it.value.orEmpty() }
        val newDropOffNonAirportFilters = newState.dropOffNonAirport.orEmpty().associateBy { it.value.orEmpty() }

        // Only the value sets are compared here; selection states play no part in this check.
        val hasAirportsMatchingSelectState = newPickUpAirportFilters.keys == newDropOffAirportFilters.keys
        val hasNonAirportsMatchingSelectState = newPickUpNonAirportFilters.keys == newDropOffNonAirportFilters.keys
        // Drop-off locations are only tracked on their own when they differ from the pick-up locations
        val hasSeparateDropOffSelection = !(hasAirportsMatchingSelectState && hasNonAirportsMatchingSelectState)
        // Example: 3 pick-up airports and 2 pick-up non-airports give 5 when drop-off mirrors
        // pick-up. With a separate drop-off of 2 airports and 0 non-airports, the total becomes 7.
        val possibleTotalLocations = newPickUpAirportFilters.size +
            newPickUpNonAirportFilters.size +
            (if (hasSeparateDropOffSelection) newDropOffAirportFilters.size + newDropOffNonAirportFilters.size else 0)

        if (possibleTotalLocations == 0) {
            return emptyList()
        }

        val pickUpSelectedAirportFilters = mutableListOf<OptionFilter>()
        val pickupAirportUnselectedFilters = mutableListOf<OptionFilter>()
        val pickupDropOffSelectedAirportFilters = mutableListOf<OptionFilter>()
        val pickupDropOffUnselectedAirportFilters = mutableListOf<OptionFilter>()

        val pickupSelectedNonAirportFilters = mutableListOf<OptionFilter>()
        val pickupNonAirportUnselectedFilters = mutableListOf<OptionFilter>()
        val pickupDropOffSelectedNonAirportFilters = mutableListOf<OptionFilter>()
        val pickupDropOffUnselectedNonAirportFilters = mutableListOf<OptionFilter>()

        // The same list pair is split for both airport and non-airport locations, so the counts
        // below combine every group.
        splitOptionFilterList(
            pickUpSelectedAirportFilters,
            pickupAirportUnselectedFilters,
            previousPickUpAirportFilters,
            newPickUpAirportFilters
        )
        // When drop-off mirrors pick-up, the drop-off lists stay empty, so they add nothing to the
        // counts or events below.
        if (hasSeparateDropOffSelection) {
            splitOptionFilterList(
                pickupDropOffSelectedAirportFilters,
                pickupDropOffUnselectedAirportFilters,
                previousDropOffAirportFilters,
                newDropOffAirportFilters
            )
        }

        splitOptionFilterList(
            pickupSelectedNonAirportFilters,
            pickupNonAirportUnselectedFilters,
            previousPickUpNonAirportFilters,
            newPickUpNonAirportFilters
        )
        if (hasSeparateDropOffSelection) {
            splitOptionFilterList(
                pickupDropOffSelectedNonAirportFilters,
                pickupDropOffUnselectedNonAirportFilters,
                previousDropOffNonAirportFilters,
                newDropOffNonAirportFilters
            )
        }

        val selectedLocationsCount = pickUpSelectedAirportFilters.size +
            pickupDropOffSelectedAirportFilters.size +
            pickupSelectedNonAirportFilters.size +
            pickupDropOffSelectedNonAirportFilters.size
        val unselectedLocationsCount = pickupAirportUnselectedFilters.size +
            pickupDropOffUnselectedAirportFilters.size +
            pickupNonAirportUnselectedFilters.size +
            pickupDropOffUnselectedNonAirportFilters.size
        return when {
            // Collapses to a single "none" event when the selected list is empty and more than one
            // location is in the unselected list.
            selectedLocationsCount == 0 && unselectedLocationsCount > 1 -> {
                listOf(CarsFilterChange(CarsFilterType.LOCATION, "none"))
            }
            // Collapses to a single "all" event when the selected count matches the total computed
            // above and more than one location changed.
            selectedLocationsCount == possibleTotalLocations && unselectedLocationsCount > 1 -> {
                listOf(CarsFilterChange(CarsFilterType.LOCATION, "all"))
            }
            // Otherwise emits one event per entry in the unselected lists, in this order: pick-up
            // airport, drop-off airport, pick-up non-airport, drop-off non-airport. The role is
            // null when drop-off mirrors pick-up.
            unselectedLocationsCount > 0 -> {
                val changes = mutableListOf<CarsFilterChange>()

                pickupAirportUnselectedFilters.forEach { filter ->
                    changes.add(
                        CarsFilterChange(
                            CarsFilterType.LOCATION, getLocationValue(filter), filter.toFilterAction(),
                            CONTEXT_AIRPORT, if (hasSeparateDropOffSelection) LocationRole.PICKUP else null
                        )
                    )
                }
                pickupDropOffUnselectedAirportFilters.forEach { filter ->
                    changes.add(
                        CarsFilterChange(
                            CarsFilterType.LOCATION, getLocationValue(filter), filter.toFilterAction(),
                            CONTEXT_AIRPORT, if (hasSeparateDropOffSelection) LocationRole.DROP_OFF else null
                        )
                    )
                }
                pickupNonAirportUnselectedFilters.forEach { filter ->
                    changes.add(
                        CarsFilterChange(
                            CarsFilterType.LOCATION, getLocationValue(filter), filter.toFilterAction(),
                            CONTEXT_NON_AIRPORT, if (hasSeparateDropOffSelection) LocationRole.PICKUP else null
                        )
                    )
                }
                pickupDropOffUnselectedNonAirportFilters.forEach { filter ->
                    changes.add(
                        CarsFilterChange(
                            CarsFilterType.LOCATION, getLocationValue(filter), filter.toFilterAction(),
                            CONTEXT_NON_AIRPORT, if (hasSeparateDropOffSelection) LocationRole.DROP_OFF else null
                        )
                    )
                }
                return changes
            }
            else -> emptyList()
        }
    }

    /**
     * Shared diff for list-style filters, using the same "none" and "all" collapse rules as the
     * location diff. Example: with 4 options, 0 selected and 3 unselected give one "none" event,
     * while a single unselected entry gives one per-item event.
     */
    private fun processOptionListChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: CarsFilterType,
        valueMapping: (String?) -> String = { it ?: "" }
    ): List<CarsFilterChange> {
        val previousFilters = previousFilters.orEmpty().associateBy { it.value.orEmpty() }
        val newFilters = newFilters.orEmpty().associateBy { it.value.orEmpty() }
        // The total comes from the new state only, so options that were dropped from the list are
        // not counted.
        val possibleTotalOptions = newFilters.size
        if (possibleTotalOptions == 0) {
            return emptyList()
        }

        val selectedFilters = mutableListOf<OptionFilter>()
        val unselectedFilters = mutableListOf<OptionFilter>()
        splitOptionFilterList(selectedFilters, unselectedFilters, previousFilters, newFilters)
        return when {
            selectedFilters.isEmpty() && unselectedFilters.size > 1 -> {
                listOf(CarsFilterChange(filterName, "none"))
            }
            selectedFilters.size == possibleTotalOptions && unselectedFilters.size > 1 -> {
                listOf(CarsFilterChange(filterName, "all"))
            }
            // valueMapping receives the raw, possibly null value, and each event's action comes
            // from toFilterAction on that option.
            unselectedFilters.isNotEmpty() -> unselectedFilters.map { CarsFilterChange(filterName, valueMapping(it.value), it.toFilterAction()) }
            else -> emptyList()
        }
    }

    /**
     * Passengers follow the same index rules as bags.
     */
    private fun processPassengerChanges(previousState: CarFilterData?, newState: CarFilterData): CarsFilterChange? {
        return processIncrementDecrementChanges(previousState?.passengers, newState.passengers, CarsFilterType.PASSENGERS)
    }

    private fun processPolicyChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        return processOptionListChanges(previousState?.policies, newState.policies, CarsFilterType.POLICIES) {
            it?.lowercase(Locale.getDefault()) ?: ""
        }
    }

    /**
     * Reports the price range as one event with a null action. The tracking key depends on the
     * price-display setting: DAILY_TAXES selects the per-day key, and any other option selects the
     * total key.
     */
    private fun processPriceChanges(previousState: CarFilterData?, newState: CarFilterData): CarsFilterChange? {
        val previousSelectedMinimum = previousState?.prices?.selectedMinimum ?: 0
        val previousSelectedMaximum = previousState?.prices?.selectedMaximum ?: 0
        val newSelectedMinimum = newState.prices?.selectedMinimum ?: 0
        val newSelectedMaximum = newState.prices?.selectedMaximum ?: 0
        return if (previousSelectedMinimum != newSelectedMinimum || previousSelectedMaximum != newSelectedMaximum) {
            val tracking = when (AppSettings.getCarsPriceOption()) {
                CarsPriceOption.DAILY_TAXES -> CarsPriceMode.PER_DAY_PLUS_TAXES.trackingKey
                else -> CarsPriceMode.TOTAL_PLUS_TAXES.trackingKey
            }
            // Example: with values [10, 20, 30], a new minimum index of 0 and a maximum of 2, the
            // value is "10,30". An out-of-range index is inserted into the template as the text
            // "null".
            val filter = newState.prices?.values?.toList().orEmpty()
            val rangeMin = filter.getOrNull(newSelectedMinimum)
            val rangeMax = filter.getOrNull(newSelectedMaximum)
            CarsFilterChange(CarsFilterType.PRICE, "$rangeMin,$rangeMax", null, tracking)
        } else {
            null
        }
    }

    private fun processSiteChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        // Site options are reported under the PROVIDER type and keep their raw values.
        return processOptionListChanges(previousState?.sites, newState.sites, CarsFilterType.PROVIDER)
    }

    private fun processTypeChanges(
        previousState: CarFilterData?,
        newState: CarFilterData
    ): List<CarsFilterChange> {
        // Car-class options are reported under TYPE, lowercased like the other text-valued
        // categories.
        return processOptionListChanges(previousState?.carClass, newState.carClass, CarsFilterType.TYPE) {
            it?.lowercase(Locale.getDefault()) ?: ""
        }
    }

    /**
     * Events reach the tracker in this call order, so changing the order of the steps changes the
     * order of the batch.
     */
    fun processCarsFilterChange(
        previousState: CarFilterData?,
        newState: CarFilterData,
        searchId: String
    ) {
        val changes = mutableListOf<CarsFilterChange>()

        changes.addAll(processLocationChanges(previousState, newState))
        changes.addAll(processAgencyChanges(previousState, newState))
        changes.addAll(processTypeChanges(previousState, newState))
        changes.addAll(processFeatureChanges(previousState, newState))
        changes.addAll(processPolicyChanges(previousState, newState))
        changes.addAll(processEcoFriendlyChanges(previousState, newState))
        changes.addAll(processSiteChanges(previousState, newState))
        processPassengerChanges(previousState, newState)?.let { changes.add(it) }
        processBagChanges(previousState, newState)?.let { changes.add(it) }
        processPriceChanges(previousState, newState)?.let { changes.add(it) }
        changes.addAll(processFeeChanges(previousState, newState))

        // The tracker is skipped entirely when nothing changed.
        if (changes.isNotEmpty()) {
            tracker.trackCarsFilterChanges(searchId, changes)
        }
    }

    companion object {
        /**
         * Prefixes removed by getLocationValue before a location value is reported.
         */
        private const val VALUE_PREFIX_AIRPORT = "AT_AIRPORT_"
        private const val VALUE_PREFIX_NON_AIRPORT = "NON_AIRPORT_"
        /**
         * Context values attached to location events to tell airport and non-airport locations
         * apart.
         */
        private const val CONTEXT_AIRPORT = "airport"
        private const val CONTEXT_NON_AIRPORT = "nonairport"
        /**
         * Fixed values reported for KNOWN_FEES events, one per fee flag.
         */
        private const val VALUE_CARS_SENIOR_DRIVER_FEE = "senior-driver-fee"
        private const val VALUE_CARS_YOUNG_DRIVER_FEE = "young-driver-fee"
        private const val VALUE_CARS_ONE_WAY_FEE = "one-way-fee"
        private const val VALUE_CARS_OUT_OF_HOURS_FEE = "out-of-hours-fee"
    }
}
