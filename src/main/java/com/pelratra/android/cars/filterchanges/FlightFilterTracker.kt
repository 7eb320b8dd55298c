/*
 * Compares a previous and a new flight filter state, turns each difference into
 * FlightsFilterChange events and sends them in one batch, tagged with the search id, through the
 * injected FilterTracker. The public processFlightsFilterChange runs one private helper per filter
 * area in a fixed order, so events reach the tracker grouped by area in that order. List filters
 * go through processOptionListChanges, which folds several changes into a single "all" or "none"
 * event. Range filters compare selected min/max indices and report the values found at those
 * indices. A null previous state is read as every filter absent or unselected.
 */
package com.pelratra.android.cars.filterchanges

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FilterTracker.FlightsFilterChange
import com.pelratra.android.appbase.tracking.FilterTracker.FlightsFilterType
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Keeps no mutable state of its own: each call works only from the two states it is given plus the
 * global price setting read in processPriceChanges.
 */
class FlightFilterTracker(private val tracker: FilterTracker) : BaseFilterHelper() {
    companion object {
        /**
         * Turns a raw stop option value into its tracking value, e.g. "0;1" becomes "0-1"; any
         * other value, null included, becomes an empty string.
         */
        private val FLIGHT_STOPS_VALUE_MAPPING: (String?) -> String = { it: String? ->
            when (it) {
                FILTER_VALUE_STOPS_ANY -> VALUE_FLIGHTS_STOPS_ANY
                FILTER_VALUE_STOPS_DIRECT -> VALUE_FLIGHTS_STOPS_DIRECT
                FILTER_VALUE_STOPS_ONE -> VALUE_FLIGHTS_STOPS_MAX_ONE
                else -> ""
            }
        }

        /**
         * Values reported for the six quality toggles compared in processQualityChanges.
         */
        private const val VALUE_FLIGHTS_HACKER_FARES = "split"
        private const val VALUE_FLIGHTS_RED_EYE = "redeye"
        private const val VALUE_FLIGHTS_WIFI = "wifi"
        private const val VALUE_FLIGHTS_CODE_SHARE = "codeshare"
        private const val VALUE_FLIGHTS_BAD_ITINERARY = "baditin"
        private const val VALUE_FLIGHTS_MULTIPLE_AIRLINES = "multipleairlines"

        /**
         * Raw option values that FLIGHT_STOPS_VALUE_MAPPING recognises; note that "0;" and "0;0"
         * differ only in the trailing part.
         */
        private const val FILTER_VALUE_STOPS_ANY = "0;"
        private const val FILTER_VALUE_STOPS_DIRECT = "0;0"
        private const val FILTER_VALUE_STOPS_ONE = "0;1"

        private const val VALUE_FLIGHTS_STOPS_ANY = "any"
        private const val VALUE_FLIGHTS_STOPS_DIRECT = "0"
        private const val VALUE_FLIGHTS_STOPS_MAX_ONE = "0-1"

        /**
         * Select and unselect are sent as contexts of flex date events; departure, arrival and
         * stopover are only grouping keys in processAirportChanges and are never sent as they
         * stand.
         */
        private const val CONTEXT_FLIGHTS_SELECT = "select"
        private const val CONTEXT_FLIGHTS_UNSELECT = "unselect"
        private const val CONTEXT_FLIGHTS_DEPARTURE = "departure"
        private const val CONTEXT_FLIGHTS_ARRIVAL = "arrival"
        private const val CONTEXT_FLIGHTS_LAYOVER = "stopover"
    }

    /**
     * Airline events use the defaults of processOptionListChanges: no context and the raw option
     * value.
     */
    private fun processAirlineChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return processOptionListChanges(previousState?.airlines, newState.airlines, FlightsFilterType.AIRLINES)
    }

    /**
     * For each leg of the new state, sorts airports into departure, arrival or layover by matching
     * their value against that leg's departure and destination lists. A value in both lists counts
     * as departure. Old airports are sorted with the same new-state lists, so each group is
     * compared like with like. Legs that exist only in the previous state are never visited.
     */
    private fun processAirportChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        val departureAirportsPerLeg = newState.departureAirports ?: emptyList()
        val destinationAirportsPerLeg = newState.destinationAirports ?: emptyList()
        val previousAirportsPerLeg = previousState?.airports
        val newAirportsPerLeg = newState.airports
        // Each leg yields one list per group; the trailing flatten merges them into a single event
        // list.
        return newAirportsPerLeg.flatMapIndexed { i, newLegAirports: List<OptionFilter> ->
            val oldLegAirports = previousAirportsPerLeg?.getOrNull(i) ?: emptyList()
            val departureAirportsForLeg = departureAirportsPerLeg.getOrNull(i) ?: emptyList()
            val destinationAirportsForLeg = destinationAirportsPerLeg.getOrNull(i) ?: emptyList()

            val processedItems = listOf(
                CONTEXT_FLIGHTS_DEPARTURE,
                CONTEXT_FLIGHTS_ARRIVAL,
                CONTEXT_FLIGHTS_LAYOVER,
            )

            // groupBy only creates keys for groups that have members, which is why the lookups
            // below fall back to empty lists.
            newLegAirports.groupBy { airport: OptionFilter ->
                when (airport.value) {
                    in departureAirportsForLeg -> CONTEXT_FLIGHTS_DEPARTURE
                    in destinationAirportsForLeg -> CONTEXT_FLIGHTS_ARRIVAL
                    else -> CONTEXT_FLIGHTS_LAYOVER
                }
            }.let { airportsByType ->
                oldLegAirports.groupBy { airport: OptionFilter ->
                    when (airport.value) {
                        in departureAirportsForLeg -> CONTEXT_FLIGHTS_DEPARTURE
                        in destinationAirportsForLeg -> CONTEXT_FLIGHTS_ARRIVAL
                        else -> CONTEXT_FLIGHTS_LAYOVER
                    }
                }.let { departureAirports ->
                    processedItems.map { context ->
                        val airports = airportsByType[context] ?: emptyList()
                        // Despite its name, departureAirports holds the previous leg's airports
                        // grouped by all three contexts.
                        val previousAirports = departureAirports[context] ?: emptyList()

                        // The context lambda ignores its argument, so every event of a group,
                        // "all" and "none" included, gets e.g. "leg2departure", "leg2landing", or
                        // just "leg2" for layovers of the second leg.
                        processOptionListChanges(
                            previousAirports,
                            airports,
                            if (context == CONTEXT_FLIGHTS_LAYOVER) FlightsFilterType.LAYOVER else FlightsFilterType.AIRPORTS,
                            contextMapping = {
                                "leg${i + 1}${if (context == CONTEXT_FLIGHTS_LAYOVER) "" else if (context == CONTEXT_FLIGHTS_DEPARTURE) "departure" else "landing"}"
                            },
                        )
                    }
                }
            }
        }.flatten()
    }

    private fun processCabinChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return processOptionListChanges(previousState?.cabins, newState.cabins, FlightsFilterType.CABIN)
    }

    /**
     * A missing filter counts as unselected, so going from absent to selected gives a SELECT
     * event, while absent in both states gives null.
     */
    private fun processCategoryFilterChange(
        previousFilter: CategoryFilter?,
        newFilter: CategoryFilter?,
        filterValue: String,
    ): FlightsFilterChange? {
        val oldSelected = previousFilter?.isSelected ?: false
        val newSelected = newFilter?.isSelected ?: false

        return if (oldSelected != newSelected) {
            FlightsFilterChange(
                FlightsFilterType.QUALITY,
                filterValue,
                if (newSelected) FilterTracker.FilterAction.SELECT else FilterTracker.FilterAction.UNSELECT,
            )
        } else null
    }

    /**
     * Compares leg lengths and layover ranges index by index over the new state's lists. All
     * flight-leg events come before all layover events, with contexts such as "leg1flightleg" and
     * "leg1stopover".
     */
    private fun processDurationChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        val flightChanges = newState.legLength.mapIndexedNotNull { i, currentFilter ->
            processRangeFilterChanges(previousState?.legLength?.getOrNull(i), currentFilter, FlightsFilterType.DURATION, "leg${i + 1}flightleg")
        }
        val layoverChanges = newState.layover.mapIndexedNotNull { i, currentFilter ->
            processRangeFilterChanges(previousState?.layover?.getOrNull(i), currentFilter, FlightsFilterType.DURATION, "leg${i + 1}stopover")
        }
        return flightChanges + layoverChanges
    }

    private fun processEquipmentChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return processOptionListChanges(previousState?.equipment, newState.equipment, FlightsFilterType.AIRCRAFT)
    }

    /**
     * Pairs the nth departure with the nth return, and each pass adds exactly one event. When one
     * list is shorter, the missing side prints "all": departures [a, b] with returns [c] give
     * "a,c" and then "b,all" (each shown as its day offset when a reference date exists).
     */
    private fun processFlexDatesBySelectStateChanges(
        changedDepartures: List<OptionFilter>,
        changedReturns: List<OptionFilter>,
        context: String,
        departureReferenceDate: LocalDate?,
        returnReferenceDate: LocalDate?,
    ): List<FlightsFilterChange> {
        val departureIterator = changedDepartures.iterator()
        val returnIterator = changedReturns.iterator()
        val changes = mutableListOf<FlightsFilterChange>()

        // pair departures and returns by position until both lists are exhausted
        while (true) {
            val thisOption: OptionFilter? = if (departureIterator.hasNext()) departureIterator.next() else null
            val otherOption: OptionFilter? = if (returnIterator.hasNext()) returnIterator.next() else null

            // The loop only ends here, once both iterators are exhausted.
            if (thisOption == null && otherOption == null) return changes

            val thisValue = thisOption.toFlexDateValue(departureReferenceDate)
            val otherValue = otherOption.toFlexDateValue(returnReferenceDate)

            changes.add(
                FlightsFilterChange(
                    FlightsFilterType.FLEX_DATE,
                    "$thisValue,$otherValue",
                    context = context,
                ),
            )
        }
    }

    /**
     * Options are keyed by value, with null becoming "", so options sharing a key collapse to the
     * last one. If the new state has no flex options on either side, no event is produced,
     * whatever the previous state held.
     */
    private fun processFlexDatesFilterChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        // departChanges and returnChanges hold the previous state's options, not changes.
        val departChanges = previousState?.flexDepart.orEmpty().associateBy { it.value ?: "" }
        val newDepartFlexDates = newState.flexDepart.orEmpty().associateBy { it.value ?: "" }
        val returnChanges = previousState?.flexReturn.orEmpty().associateBy { it.value ?: "" }
        val newReturnFlexDates = newState.flexReturn.orEmpty().associateBy { it.value ?: "" }

        if (newDepartFlexDates.isEmpty() && newReturnFlexDates.isEmpty()) {
            return emptyList()
        }

        val unchangedDepartures = mutableListOf<OptionFilter>()
        val changedDepartures = mutableListOf<OptionFilter>()
        val unchangedReturns = mutableListOf<OptionFilter>()
        val changedReturns = mutableListOf<OptionFilter>()

        splitOptionFilterList(unchangedDepartures, changedDepartures, departChanges, newDepartFlexDates)
        splitOptionFilterList(unchangedReturns, changedReturns, returnChanges, newReturnFlexDates)

        // The change count is summed over both sides, so one departure change plus one return
        // change already passes the "more than one" test.
        val allDeselected = unchangedDepartures.isEmpty() &&
            unchangedReturns.isEmpty() &&
            (changedDepartures.size + changedReturns.size) > 1
        val allSelected = unchangedDepartures.size == newDepartFlexDates.size &&
            unchangedReturns.size == newReturnFlexDates.size &&
            (changedDepartures.size + changedReturns.size) > 1

        // Deselect-all is tested before select-all; any other mix of changes is reported option by
        // option against the new state's search dates.
        return when {
            allDeselected -> listOf(
                FlightsFilterChange(
                    FlightsFilterType.FLEX_DATE,
                    "all,all",
                    context = CONTEXT_FLIGHTS_UNSELECT,
                ),
            )

            allSelected -> listOf(
                FlightsFilterChange(
                    FlightsFilterType.FLEX_DATE,
                    "all,all",
                    context = CONTEXT_FLIGHTS_SELECT,
                ),
            )

            changedDepartures.isNotEmpty() || changedReturns.isNotEmpty() -> processFlexDatesIndividualChanges(
                changedDepartures,
                changedReturns,
                newState.searchDepartureDate,
                newState.searchReturnDate,
            )

            else -> emptyList()
        }
    }

    /**
     * Splits the changed options by their new isSelected value. All select events are emitted
     * before all unselect events, and within each, departures and returns are paired by position.
     */
    private fun processFlexDatesIndividualChanges(
        changedDepartures: List<OptionFilter>,
        changedReturns: List<OptionFilter>,
        departureReferenceDate: LocalDate?,
        returnReferenceDate: LocalDate?,
    ): List<FlightsFilterChange> {
        val groupedOptions = changedDepartures.groupBy { it.isSelected }
        val groupedReturnOptions = changedReturns.groupBy { it.isSelected }

        val newFilters = mutableListOf<FlightsFilterChange>()

        newFilters.addAll(
            processFlexDatesBySelectStateChanges(
                groupedOptions[true] ?: emptyList(),
                groupedReturnOptions[true] ?: emptyList(),
                CONTEXT_FLIGHTS_SELECT,
                departureReferenceDate,
                returnReferenceDate,
            ),
        )

        newFilters.addAll(
            processFlexDatesBySelectStateChanges(
                groupedOptions[false] ?: emptyList(),
                groupedReturnOptions[false] ?: emptyList(),
                CONTEXT_FLIGHTS_UNSELECT,
                departureReferenceDate,
                returnReferenceDate,
            ),
        )

        return newFilters
    }

    /**
     * Keys both lists by value, with null becoming "", so options sharing a key collapse to the
     * last one. An empty new list yields no events, even if options existed before. The "none" and
     * "all" summaries are built without an explicit action and get contextMapping(null). Single
     * events carry the value after valueMapping, the action from toFilterAction and the option's
     * own context.
     */
    private fun processOptionListChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FlightsFilterType,
        contextMapping: (OptionFilter?) -> String? = { null },
        valueMapping: (String) -> String = { it },
    ): List<FlightsFilterChange> {
        val changedFilters = previousFilters.orEmpty().associateBy { it.value ?: ""}
        val newFiltersState = newFilters.orEmpty().associateBy { it.value ?: "" }

        val list = if (newFiltersState.isEmpty()) emptyList() else {
            val unchangedOptions = mutableListOf<OptionFilter>()
            val changedOptions = mutableListOf<OptionFilter>()
            splitOptionFilterList(unchangedOptions, changedOptions, changedFilters, newFiltersState)

            when {
                // several changes and nothing left in the first group: report a single 'none'
                unchangedOptions.isEmpty() && changedOptions.size > 1 -> listOf(
                    FlightsFilterChange(
                        filterName,
                        "none",
                        context = contextMapping(null),
                    )
                )

                // several changes and every option in the first group: report a single 'all'
                (unchangedOptions.size == newFiltersState.size && changedOptions.size > 1) -> listOf(
                    FlightsFilterChange(
                        filterName,
                        "all",
                        context = contextMapping(null),
                    )
                )

                changedOptions.isNotEmpty() -> changedOptions.map { currentFilter ->
                    FlightsFilterChange(
                        filterName,
                        valueMapping(currentFilter.value ?: ""),
                        currentFilter.toFilterAction(),
                        context = contextMapping(currentFilter),
                    )
                }

                else -> emptyList()
            }
        }
        return list
    }

    /**
     * Compares selected indices, not prices, and reads a missing price filter as index 0 on both
     * ends. The value prints the prices at the new indices: with values [100, 200, 300], min index
     * 0 and max index 2 give "100,300". An index outside the list prints "null".
     */
    private fun processPriceChanges(previousState: FlightFilterData?, newState: FlightFilterData): FlightsFilterChange? {
        val previousMinSelected = previousState?.prices?.selectedMinimum ?: 0
        val previousMaxSelected = previousState?.prices?.selectedMaximum ?: 0
        val currentMinSelected = newState.prices?.selectedMinimum ?: 0
        val currentMaxSelected = newState.prices?.selectedMaximum ?: 0

        return if ((previousMinSelected != currentMinSelected) || (previousMaxSelected != currentMaxSelected)) {
            // The global price setting is read on every call: PERSON_TAXES picks the per-person
            // key, and every other option picks the total key.
            val context = when (AppSettings.getFlightsPriceOption()) {
                PriceOption.PERSON_TAXES -> FilterTracker.FlightsPriceMode.PER_PERSON_PLUS_TAXES.trackingKey
                else -> FilterTracker.FlightsPriceMode.TOTAL_PLUS_TAXES.trackingKey
            }
            val priceRange = newState.prices?.values?.toList() ?: emptyList()
            val filterValue = "${priceRange.getOrNull(currentMinSelected)},${priceRange.getOrNull(currentMaxSelected)}"

            FlightsFilterChange(FlightsFilterType.PRICE, filterValue, null, context)
        } else null
    }

    /**
     * Checks six toggles in a fixed order; each gives at most one event, and listOfNotNull drops
     * the unchanged ones.
     */
    private fun processQualityChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return listOfNotNull(
            processCategoryFilterChange(previousState?.redEye, newState.redEye, VALUE_FLIGHTS_RED_EYE),
            processCategoryFilterChange(previousState?.wifi, newState.wifi, VALUE_FLIGHTS_WIFI),
            processCategoryFilterChange(previousState?.codeShare, newState.codeShare, VALUE_FLIGHTS_CODE_SHARE),
            processCategoryFilterChange(previousState?.badItin, newState.badItin, VALUE_FLIGHTS_BAD_ITINERARY),
            processCategoryFilterChange(previousState?.hackFares, newState.hackFares, VALUE_FLIGHTS_HACKER_FARES),
            processCategoryFilterChange(previousState?.multipleAirlines, newState.multipleAirlines, VALUE_FLIGHTS_MULTIPLE_AIRLINES),
        )
    }

    /**
     * A missing filter counts as indices 0/0, and an event is built when either selected index
     * differs. With values [60, 120, 180], min 1 and max 2 give "120,180". If both mapped ends are
     * null, the value is null. If only one is null, it prints as text, e.g. "null,180".
     */
    private fun processRangeFilterChanges(
        previousFilter: RangeFilter?,
        newFilter: RangeFilter?,
        filterName: FlightsFilterType,
        context: String? = null,
        valueMapping: (Int?) -> String? = { it?.toString() },
    ): FlightsFilterChange? {
        val previousMinSelected = previousFilter?.selectedMinimum ?: 0
        val previousMaxSelected = previousFilter?.selectedMaximum ?: 0
        val currentMinSelected = newFilter?.selectedMinimum ?: 0
        val currentMaxSelected = newFilter?.selectedMaximum ?: 0

        return if ((previousMinSelected != currentMinSelected) ||
            (previousMaxSelected != currentMaxSelected)
        ) {
            val allValues = newFilter?.values?.toList().orEmpty()
            val minValue = valueMapping(allValues.getOrNull(currentMinSelected))
            val maxValue = valueMapping(allValues.getOrNull(currentMaxSelected))
            val filterValue = if (minValue != null || maxValue != null) "$minValue,$maxValue" else null
            FlightsFilterChange(filterName, filterValue, context = context)
        } else null
    }

    /**
     * Keys by the raw, possibly null value. Only options that are selected now and were not
     * selected before, or did not exist before, are reported, always as SELECT; unselections
     * produce no event.
     */
    private fun processRangedChanges(
        previousFilters: List<OptionFilter>?,
        newFilters: List<OptionFilter>?,
        filterName: FlightsFilterType,
        context: String?,
    ): List<FlightsFilterChange> {
        val previousFiltersMap = previousFilters.orEmpty().associateBy { it.value }
        val newFiltersMap = newFilters.orEmpty().associateBy { it.value }
        return if (newFiltersMap.isEmpty()) emptyList() else {
            val changedFilters = mutableListOf<OptionFilter>()
            for ((value, newFilter) in newFiltersMap) {
                val oldFilter = previousFiltersMap[value]

                // An option absent before makes oldFilter?.isSelected null, which never equals
                // true, so a newly present selected option is reported.
                if (oldFilter?.isSelected == newFilter.isSelected || !newFilter.isSelected) {
                    continue
                }

                changedFilters.add(newFilter)
            }

            // Stop values outside the three known keys are reported as an empty string.
            changedFilters.map { currentFilter ->
                FlightsFilterChange(
                    filterName,
                    FLIGHT_STOPS_VALUE_MAPPING(currentFilter.value),
                    FilterTracker.FilterAction.SELECT,
                    context,
                )
            }
        }
    }

    private fun processSiteChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return processOptionListChanges(previousState?.sites, newState.sites, FlightsFilterType.PROVIDER)
    }

    /**
     * Runs the ranged comparison once per leg of the new state, with contexts "leg1", "leg2" and
     * so on. A null or empty new list yields nothing.
     */
    private fun processStopByLegChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        val previousStopsByLeg: List<List<OptionFilter>>? = previousState?.rangedStopsByLeg
        val newRangedStopsByLeg: List<List<OptionFilter>>? = newState.rangedStopsByLeg

        return if (newRangedStopsByLeg.isNullOrEmpty()) emptyList() else newRangedStopsByLeg.flatMapIndexed { legIndex, currentFlightStops ->
            processRangedChanges(
                previousStopsByLeg?.getOrNull(legIndex),
                currentFlightStops,
                FlightsFilterType.STOPS_MORE,
                "leg${legIndex + 1}"
            )
        }
    }

    /**
     * Whole-trip stop changes use the same ranged logic but carry no context.
     */
    private fun processStopChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        return processRangedChanges(previousState?.rangedStops, newState.rangedStops, FlightsFilterType.STOPS, null)
    }

    /**
     * The trailing lambda maps every value to null, so time events carry only type and context,
     * e.g. "leg1takeoff" or "leg2landing". Departure events precede arrival events.
     */
    private fun processTimeChanges(previousState: FlightFilterData?, newState: FlightFilterData): List<FlightsFilterChange> {
        val departureChanges = newState.departures.mapIndexedNotNull { i, currentFilter ->
            processRangeFilterChanges(previousState?.departures?.getOrNull(i), currentFilter, FlightsFilterType.TIMES, "leg${i + 1}takeoff") { null }
        }
        val arrivalChanges = newState.arrivals.mapIndexedNotNull { i, currentFilter ->
            processRangeFilterChanges(previousState?.arrivals?.getOrNull(i), currentFilter, FlightsFilterType.TIMES, "leg${i + 1}landing") { null }
        }

        return departureChanges + arrivalChanges
    }

    /**
     * A null option or null value gives "all", and no reference date gives the raw value.
     * Otherwise returns the signed day count from the reference date to the value parsed by
     * DateStrings.fromString: two days later gives "2", one day earlier gives "-1".
     */
    private fun OptionFilter?.toFlexDateValue(referenceDate: LocalDate?): String {
        val localDate = this?.value ?: return "all"

        if (referenceDate == null) return localDate

        return ChronoUnit.DAYS.between(referenceDate, DateStrings.fromString(localDate)).toString()
    }

    /**
     * The order of the calls below fixes the order of events in the batch.
     */
    fun processFlightsFilterChange(
        previousState: FlightFilterData?,
        newState: FlightFilterData,
        searchId: String,
    ) {
        val flightFilterChanges = mutableListOf<FlightsFilterChange>()

        flightFilterChanges.addAll(processStopChanges(previousState, newState))
        flightFilterChanges.addAll(processStopByLegChanges(previousState, newState))
        flightFilterChanges.addAll(processTimeChanges(previousState, newState))
        flightFilterChanges.addAll(processAirlineChanges(previousState, newState))
        flightFilterChanges.addAll(processAirportChanges(previousState, newState))
        flightFilterChanges.addAll(processDurationChanges(previousState, newState))
        // Price yields at most one event, added only when non-null.
        processPriceChanges(previousState, newState)?.let(flightFilterChanges::add)
        flightFilterChanges.addAll(processCabinChanges(previousState, newState))
        flightFilterChanges.addAll(processQualityChanges(previousState, newState))
        flightFilterChanges.addAll(processEquipmentChanges(previousState, newState))
        flightFilterChanges.addAll(processSiteChanges(previousState, newState))
        flightFilterChanges.addAll(processFlexDatesFilterChanges(previousState, newState))

        // The tracker is called only when at least one change was found, and then exactly once per
        // call.
        if (flightFilterChanges.isNotEmpty()) {
            tracker.trackFlightsFilterChanges(searchId, flightFilterChanges)
        }
    }
}
