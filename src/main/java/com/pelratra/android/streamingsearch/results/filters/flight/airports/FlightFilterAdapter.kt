/*
 * Flattens the host's Iris airport filter into a RecyclerView list, where each group becomes a
 * header followed by one option item per entry. The list is built only in init, so
 * notifyDataSetChanged rebinds the stored items, and groups or options added afterwards are not
 * picked up. View types are ItemViewType ordinals, which map back to the layout and view holder to
 * inflate.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.MultiValueFilter as ValueSetCompositeFilterItem
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import org.koin.core.component.KoinComponent

/**
 * An adapter for the Iris version of the flight filters.
 */
class FlightFilterAdapter(private val host: FlightFiltersHost<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val items: MutableList<FlightFilterListItem> = ArrayList()
    /**
     * The host must implement IrisFilterHost, or construction throws ClassCastException.
     */
    private val irisHost: IrisFilterHost = host as IrisFilterHost

    init {
        computeItems()
    }

    private fun computeItems() {
        items.clear()
        // Airport data must be present, because a missing entry fails this non-null cast.
        val compositeItem = irisHost.irisFilterData?.get(FilterCategory.AIRPORTS) as CompositeFilter<ValueSetCompositeFilterItem>
        compositeItem.items.forEach {
            items.add(HeaderItem(host.resources.getString(
                when (it.id) {
                    FilterCategory.FlightEvent.DEPARTURE.key -> R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_DEPARTURES_HEADING
                    FilterCategory.FlightEvent.ARRIVAL.key -> R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_DESTINATIONS_HEADING
                    FilterCategory.FlightEvent.LAYOVER.key -> R.string.FLIGHT_SEARCH_AIRPORT_FILTER_GROUPING_LAYOVERS_HEADING
                    else -> error("Iris Flights - Unexpected airport filter group: ${it.id}")
                }
            )))
            // Each option gets its index within its own group, not within the whole list, plus the
            // group size; a group of 3 gives indices 0, 1 and 2, each with size 3.
            it.items.forEachIndexed { index, filterItem ->
                items.add(FilterOptionItem(filterItem, index, it.items.size))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into the same enum constant through values(),
        // so both sides always agree.
        return items[position].viewHolderFactory.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindTo(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewType.values().elementAt(viewType).createViewHolder(parent, host)
    }

    enum class ItemViewType {
        HEADER {
            override fun createViewHolder(parent: ViewGroup, filterHost: FlightFiltersHost<*>): RecyclerView.ViewHolder {
                // Header rows adjust their horizontal margins, while option rows adjust their
                // horizontal padding.
                return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.streamingsearch_flights_filters_airportsheader, parent, false).apply {
                    FilterSpacingUtils.adjustHorizontalMargins(filterHost, this)
                })
            }
        },
        FILTER {
            override fun createViewHolder(parent: ViewGroup, filterHost: FlightFiltersHost<*>): RecyclerView.ViewHolder {
                return FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.streamingsearch_flights_filters_airportsitem, parent, false).apply {
                    FilterSpacingUtils.adjustHorizontalPadding(filterHost, this)
                })
            }
        };

        internal abstract fun createViewHolder(parent: ViewGroup, filterHost: FlightFiltersHost<*>): RecyclerView.ViewHolder
    }
}
