/*
 * Builds a panel for flight searches with no or few results. The panel has one tappable block per
 * active filter group, a clear-all handler, separator decorations, a flexbox layout manager and
 * explanation texts. Everything is computed once in init from the constructor arguments and stored
 * in vals, so later filter changes are not reflected unless a new instance is built. Clicking a
 * block finds the FlightFiltersHost behind the clicked view's context, resets that one group on
 * the host's filter data, records the reset through a FilterTracker taken from Koin, and then
 * hands the data to applyFiltersAction.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlineFilter
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightAirportsFilter
import com.pelratra.android.streamingsearch.results.filters.flight.cabin.CabinFilter
import com.pelratra.android.streamingsearch.results.filters.flight.equipment.EquipmentFilterSummary
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateCounter
import com.pelratra.android.streamingsearch.results.filters.flight.sites.SitesFilterHelper
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterFacade
import com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsFilterBlockItem
import org.koin.java.KoinJavaComponent

/**
 * visibleResultsCount only affects the title text. A null filterData yields no blocks at all.
 */
class NoOrLowResultsFilterViewModel(
        visibleResultsCount: Int,
        filterData: FlightFilterData?,
        flightFilterHost: FlightFiltersHost<*>,
        clearFiltersAction: Action1<Context>,
        applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit,
        context: Context
) : FilterBlocksViewModel {

    /**
     * Blocks appear in the fixed order that generateFilterItems adds them, which is also the
     * display order.
     */
    private val viewModels: List<AdapterItem>
    override val items: List<AdapterItem> get() = viewModels
    override val recyclerViewItemDecorations: List<FlexboxItemDecoration>
    override val onClearAllButtonClick: View.OnClickListener
    override val clearAllButtonVisibility: Int
    override val momondoIconResId = R.drawable.ic_flight_brand_white
    override val explanationTitleText: String?
    override val explanationSubtitleText: String?

    init {
        // This must run first because the clear-all visibility and both texts below read items,
        // which returns this list.
        viewModels = generateFilterItems(filterData, flightFilterHost, applyFiltersAction, context)
        val listItemSeparatorDrawable = AppCompatResources.getDrawable(context, R.drawable.streamingsearch_results_listitem_no_or_low_filter_separator)
        // If the separator drawable cannot be loaded, no decoration is added and the blocks simply
        // render without separators.
        recyclerViewItemDecorations = if (listItemSeparatorDrawable == null) {
            emptyList()
        } else {
            FlexboxItemDecoration(context).also {
                // BOTH draws the separator on both axes between flex items.
                it.setOrientation(FlexboxItemDecoration.BOTH)
                it.setDrawable(listItemSeparatorDrawable)
            }.let { listOf(it) }
        }
        // Tracking happens before clearFiltersAction, which receives the clicked view's context
        // rather than the constructor's.
        onClearAllButtonClick = View.OnClickListener { view ->
            val filterTracker: FilterTracker = KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java)
            filterTracker.trackNoOrLowResultsFlightsClearAll()
            clearFiltersAction.call(view.context)
        }
        // Clear-all is shown only with two or more blocks. With one or zero blocks it is GONE.
        clearAllButtonVisibility = if (items.size > 1) View.VISIBLE else View.GONE
        // A zero result count wins regardless of blocks. Otherwise one block, no blocks and
        // several blocks each choose differently. For example, 3 results with 2 blocks uses the
        // COUNT plural with 3 as both quantity and format argument, while 3 results with no blocks
        // gives a null title.
        explanationTitleText = if (visibleResultsCount == 0) {
            context.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_ZERO)
        } else if (items.size == 1) {
            context.resources.getQuantityString(R.plurals.FLIGHTS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER, visibleResultsCount, visibleResultsCount)
        } else if (items.isEmpty()) {
            null
        } else {
            context.resources.getQuantityString(R.plurals.FLIGHTS_NO_OR_LOW_RESULTS_COUNT, visibleResultsCount, visibleResultsCount)
        }
        // Depends only on the block count: two or more give the general advice, exactly one gives
        // the one-filter advice, and none gives null.
        explanationSubtitleText = if (items.size > 1) {
            context.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_ADVICE)
        } else if (items.isNotEmpty()) {
            context.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
        } else {
            null
        }
    }

    /**
     * Every generate helper follows the same pattern. It returns null when its filter group is
     * inactive; otherwise it returns a block titled with the group name whose click resets only
     * that group and reapplies.
     */
    private fun generateAirlinesItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val airlineFilter = AirlineFilter(filterHost)
        return if (airlineFilter.isActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_airlines_title)) {
                // The data comes from the click's context. If that context is not a
                // FlightFiltersHost, the click does nothing, so nothing is tracked or applied.
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetAirlines()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.AIRLINES)
                    // Both flags are false here. Only the cabin and booking-site resets pass true,
                    // and each sets a different position.
                    applyFiltersAction.invoke(it, filterData, false, false)
                }
            }
        } else null
    }

    private fun generateAirportsItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val airportsFilter = FlightAirportsFilter(filterHost)
        // Like the airlines, stops, cabin, sites and equipment checks, this reads the host's state
        // rather than the filterData passed to the constructor.
        return if (airportsFilter.isActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_airports_title)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetAirports()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.AIRPORTS)
                    applyFiltersAction.invoke(it, filterData, false, false)
                }
            }
        } else null
    }

    private fun generateBookingSitesItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val sitesFilter = SitesFilterHelper(filterHost)
        return if (sitesFilter.isActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.FILTERS_BOOKING_SITES_TITLE)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetSites()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.PROVIDER)
                    // Unlike the other resets, this one passes true as the last flag.
                    applyFiltersAction.invoke(it, filterData, false, true)
                }
            }
        } else null
    }

    private fun generateCabinItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val cabinFilter = CabinFilter(filterHost)
        return if (cabinFilter.isActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.FILTERS_CABIN_TITLE)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetCabins()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.CABIN)
                    // Passes true as the third flag, the only reset to do so.
                    applyFiltersAction.invoke(it, filterData, true, false)
                }
            }
        } else null
    }

    /**
     * Active if either the layover range or the leg-length range has any active entry, and the
     * click resets both through resetDuration.
     */
    private fun generateDurationItem(filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context) = if (RangeFilter.isAnyActive(filterData.layover) || RangeFilter.isAnyActive(filterData.legLength)) {
        NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_duration_title)) {
            getFlightFilterData(it)?.let { filterData ->
                filterData.resetDuration()
                trackIndividualFilterReset(FilterTracker.FlightsFilterType.DURATION)
                applyFiltersAction.invoke(it, filterData, false, false)
            }
        }
    } else null

    private fun generateEquipmentItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val equipmentFilter = EquipmentFilterSummary(filterHost)
        return if (equipmentFilter.isActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.FILTERS_EQUIPMENT_TITLE)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetEquipment()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.AIRCRAFT)
                    applyFiltersAction.invoke(it, filterData, false, false)
                }
            }
        } else null
    }

    /**
     * With null data, both texts and clear-all reduce to their empty cases. For example, null data
     * with 0 results gives the zero title, a null subtitle and a hidden clear-all button.
     */
    private fun generateFilterItems(filterData: FlightFilterData?, filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): List<AdapterItem> {
        if (filterData == null) {
            return emptyList()
        }
        val items = mutableListOf<AdapterItem>()
        // The order of these calls sets the order of the blocks on screen.
        generateStopsItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        generateTimesItem(filterData, applyFiltersAction, context)?.let { items.add(it) }
        generateFlexDatesItem(filterData, applyFiltersAction, context)?.let { items.add(it) }
        generateAirlinesItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        generateAirportsItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        generateDurationItem(filterData, applyFiltersAction, context)?.let { items.add(it) }
        generateCabinItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        generateQualityItem(filterData, applyFiltersAction, context)?.let { items.add(it) }
        generateBookingSitesItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        generatePriceItem(filterData, applyFiltersAction, context)?.let { items.add(it) }
        generateEquipmentItem(filterHost, applyFiltersAction, context)?.let { items.add(it) }
        return items
    }

    private fun generateFlexDatesItem(filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        // Needs flex prices to exist as well as at least one active flex depart or return
        // selection. Without flexPrices, no block appears even if selections are set.
        val flexDatesActive = filterData.flexPrices != null && FlexDateCounter(filterData.flexDepart, filterData.flexReturn).activeCount > 0
        return if (flexDatesActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetFlexDates()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.FLEX_DATE)
                    applyFiltersAction.invoke(it, filterData, false, false)
                }
            }
        } else null
    }

    /**
     * Uses isActive on the single price range, whereas the times and duration checks use
     * isAnyActive on their ranges.
     */
    private fun generatePriceItem(filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context) = if (RangeFilter.isActive(filterData.prices)) {
        NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_price_title)) {
            getFlightFilterData(it)?.let { filterData ->
                filterData.resetPrices()
                trackIndividualFilterReset(FilterTracker.FlightsFilterType.PRICE)
                applyFiltersAction.invoke(it, filterData, false, false)
            }
        }
    } else null

    /**
     * Any one of the five category filters being active is enough, and resetQuality clears the
     * group as a whole.
     */
    private fun generateQualityItem(filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context) = if (CategoryFilter.isActive(filterData.codeShare) || CategoryFilter.isActive(filterData.badItin) || CategoryFilter.isActive(filterData.hackFares) ||
            CategoryFilter.isActive(filterData.redEye) || CategoryFilter.isActive(filterData.wifi)) {
        NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_quality_title)) {
            getFlightFilterData(it)?.let { filterData ->
                filterData.resetQuality()
                trackIndividualFilterReset(FilterTracker.FlightsFilterType.QUALITY)
                applyFiltersAction.invoke(it, filterData, false, false)
            }
        }
    } else null

    private fun generateStopsItem(filterHost: FlightFiltersHost<*>, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context): AdapterItem? {
        val stopsFilter = StopsFilterFacade(filterHost)
        // Either the per-leg or the overall ranged stops filter triggers the block, and
        // resetAllRangedStops clears both kinds.
        return if (stopsFilter.isRangedStopsByLegActive || stopsFilter.isRangedStopsActive) {
            NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_stops_title)) {
                getFlightFilterData(it)?.let { filterData ->
                    filterData.resetAllRangedStops()
                    trackIndividualFilterReset(FilterTracker.FlightsFilterType.STOPS)
                    applyFiltersAction(it, filterData, false, false)
                }
            }
        } else null
    }

    private fun generateTimesItem(filterData: FlightFilterData, applyFiltersAction: (Context, FlightFilterData, Boolean, Boolean) -> Unit, context: Context) = if (RangeFilter.isAnyActive(filterData.departures) || RangeFilter.isAnyActive(filterData.arrivals)) {
        NoOrLowResultsFilterBlockItem(context.getString(R.string.filters_times_title)) {
            getFlightFilterData(it)?.let { filterData ->
                filterData.resetTimes()
                trackIndividualFilterReset(FilterTracker.FlightsFilterType.TIMES)
                applyFiltersAction.invoke(it, filterData, false, false)
            }
        }
    } else null

    /**
     * Any exception from the cast is swallowed and turned into null. The return inside apply exits
     * the function with the host's filterData, so the final return is reached only when no host
     * was found.
     */
    private fun getFlightFilterData(context: Context): FlightFilterData? {
        try {
            ContextUtils.castContextTo(context, FlightFiltersHost::class.java)
        } catch (e: Exception) {
            null
        }?.apply {
            return filterData
        }
        return null
    }

    /**
     * A new layout manager is built on each call, so callers should create it once per
     * RecyclerView.
     */
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = 0
        flexWrap = 1
        justifyContent = 2
    }

    companion object {
        /**
         * Kept in the companion so the click lambdas that call it need no instance state. Koin
         * resolves the tracker on every call.
         */
        private fun trackIndividualFilterReset(filter: FilterTracker.FlightsFilterType) {
            val filterTracker: FilterTracker = KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java)
            filterTracker.trackNoOrLowResultsIndividualFlightsFilterReset(filter)
        }
    }
}
