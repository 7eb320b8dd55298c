/*
 * Shows a travel stats card driven by LiveData on the item's view model. Each bind removes earlier
 * observers for the item's lifecycle owner, then observes the stats and the show and hide
 * commands. Every stats emission goes through selectStats, which keeps the stats that reach their
 * minimums in a fixed order. setTravelStats then fills the full view with the first three or, when
 * fewer than three qualify, the compact view with days traveled and a forwarding hint. Taps on
 * either view's card or see-all text go to the item's listener.
 */
package com.pelratra.android.trips.summaries.viewholders

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.uicomponents.FitTextView
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.trips.models.stats.TravelStats
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.util.TripStatsLabels
import org.koin.java.KoinJavaComponent
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class TravelStatsViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    Bindable<TripsStatsAdapterItem> {

    companion object {
        /**
         * The full view has exactly three value and label slots, so this many selected stats are
         * needed to fill it.
         */
        private const val MIN_SELECTED_STATS_COUNT = 3
        private const val MIN_COUNTRIES_VISITED = 2
        private const val MIN_HOUR_IN_THE_AIR = 25
        private const val MIN_TIMES_AROUND_EARTH = 1
        /**
         * Compared against the value returned by TripStatsLabels.getDistanceFlown, not against raw
         * milesFlown.
         */
        private const val MIN_DISTANCE_TRAVELED = 1000
        private const val MIN_DAYS_ON_THE_ROAD = 1
        private const val MIN_AIRPORTS_VISITED = 3
        private const val MIN_TIME_ZONES_VISITED = 4
        private const val MIN_CITIES_VISITED = 8
    }

    /**
     * Appends each stat whose value reaches its minimum, as a formatted value and its label, in a
     * fixed order that acts as priority: only the first three reach the full view. Example: a
     * distance of 1,200 from getDistanceFlown, 0 times around the Earth, 3 countries and 30 hours
     * in the air select distance, countries and hours, so any later stat that passes is not shown.
     */
    private fun selectStats(context: Context, travelStats: TravelStats): List<Pair<String, String>> {
        val selectedStats = mutableListOf<Pair<String, String>>()

        if (TripStatsLabels.getDistanceFlown(travelStats.milesFlown) >= MIN_DISTANCE_TRAVELED) {
            selectedStats.add(
                Pair(
                    TripStatsLabels.getFormattedDistance(travelStats.milesFlown),
                    TripStatsLabels.getDistanceFlownLabel(context, travelStats.milesFlown)
                )
            )
        }

        if (travelStats.timesAroundEarth >= MIN_TIMES_AROUND_EARTH) {
            selectedStats.add(
                Pair(
                    TripStatsLabels.getFormattedTimesAroundEarth(
                        context,
                        travelStats.timesAroundEarth
                    ),
                    context.getString(R.string.TRAVEL_STATS_AROUND_THE_EARTH_LABEL)
                )
            )
        }

        if (travelStats.numCountries >= MIN_COUNTRIES_VISITED) {
            selectedStats.add(
                Pair(
                    travelStats.numCountries.toString(),
                    TripStatsLabels.getCountriesLabel(context, travelStats.numCountries)
                )
            )
        }

        // Minutes are truncated to whole hours before the check: 1,499 minutes gives 24 hours and
        // is skipped, while 1,500 gives 25 and is kept.
        val hoursInTheAir =
            TimeUnit.MINUTES.toHours(travelStats.minutesFlown.toLong()).toInt()
        if (hoursInTheAir >= MIN_HOUR_IN_THE_AIR) {
            selectedStats.add(
                Pair(
                    NumberFormat.getInstance().format(hoursInTheAir.toLong()),
                    TripStatsLabels.getHoursInAirLabel(context, hoursInTheAir)
                )
            )
        }

        if (travelStats.numAirports >= MIN_AIRPORTS_VISITED) {
            selectedStats.add(
                Pair(
                    travelStats.numAirports.toString(),
                    TripStatsLabels.getAirportsLabel(context, travelStats.numAirports)
                )
            )
        }

        if (travelStats.numTimeZones >= MIN_TIME_ZONES_VISITED) {
            selectedStats.add(
                Pair(
                    travelStats.numTimeZones.toString(),
                    TripStatsLabels.getTimeZonesLabel(context, travelStats.numTimeZones)
                )
            )
        }

        if (travelStats.daysTraveled >= MIN_DAYS_ON_THE_ROAD) {
            selectedStats.add(
                Pair(
                    NumberFormat.getInstance().format(travelStats.daysTraveled),
                    TripStatsLabels.getDaysOnTheRoadShortLabel(context, travelStats.daysTraveled)
                )
            )
        }

        // Cities are checked last, so they reach the full view only when at most two earlier stats
        // qualified.
        if (travelStats.numCities >= MIN_CITIES_VISITED) {
            selectedStats.add(
                Pair(
                    travelStats.numCities.toString(),
                    TripStatsLabels.getCitiesLabel(context, travelStats.numCities)
                )
            )
        }

        return selectedStats
    }

    /**
     * Runs on every stats emission, so the card can switch between the full and compact view as
     * the stats change.
     */
    private fun setTravelStats(itemView: View, travelStats: TravelStats) {
        val context = itemView.context

        val selectedStats = selectStats(context, travelStats)

        // check whether we have enough stats to decide which view to show
        if (selectedStats.size >= MIN_SELECTED_STATS_COUNT) {
            showFullView(itemView, selectedStats)        // show stats
        } else {
            showCompactView(itemView, travelStats)       // show forward email block instead of stats
        }
    }

    /**
     * Show stats
     */
    private fun showFullView(itemView: View, travelStats: List<Pair<String, String>>) {
        // Reads indices 0 to 2 without bounds checks; setTravelStats calls this only with three or
        // more entries.
        itemView.findViewById<View>(R.id.fullView).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.compactView).visibility = View.GONE
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.value1).text =
            travelStats[0].first
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.label1).text =
            travelStats[0].second
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.value2).text =
            travelStats[1].first
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.label2).text =
            travelStats[1].second
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.value3).text =
            travelStats[2].first
        itemView.findViewById<View>(R.id.fullView).findViewById<FitTextView>(R.id.label3).text =
            travelStats[2].second
    }

    /**
     * Ask email forward block
     */
    private fun showCompactView(itemView: View, travelStats: TravelStats) {
        itemView.findViewById<View>(R.id.compactView).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.fullView).visibility = View.GONE

        // Days traveled is shown here even at zero, while the full view lists it only from one
        // day.
        itemView.findViewById<View>(R.id.compactView)
            .findViewById<TextView>(R.id.compactViewValue).text = NumberFormat.getInstance()
            .format(travelStats.daysTraveled)
        itemView.findViewById<View>(R.id.compactView)
            .findViewById<TextView>(R.id.compactViewLabel).text =
            TripStatsLabels.getDaysOnTheRoadLabel(itemView.context, travelStats.daysTraveled)
        // The address comes from the server currently selected in ServerSelectionStore, looked up
        // through Koin on each call, and the formatted string is parsed as HTML.
        itemView.findViewById<View>(R.id.compactView).findViewById<TextView>(R.id.statsDetails).text =
            StringUtils.fromHtml(
                itemView.context.getString(
                    R.string.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_LABEL,
                    KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.tripsEmailAddress
                )
            )
    }

    /**
     * Hide entire view
     */
    fun hide() {
        // A later stats emission makes one container visible again through setTravelStats.
        itemView.findViewById<View>(R.id.compactView).visibility = View.GONE
        itemView.findViewById<View>(R.id.fullView).visibility = View.GONE
    }

    /**
     * Show views
     */
    fun show() {
        // Both containers stay visible until the next stats emission, when setTravelStats hides
        // one of them.
        itemView.findViewById<View>(R.id.compactView).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.fullView).visibility = View.VISIBLE

    }

    override fun bindTo(item: TripsStatsAdapterItem) {
        // Observers of an earlier bind are dropped first, so rebinding doesn't pile them up.
        item.travelStatsViewModel.travelStats.removeObservers(item.lifecycleOwner)
        item.travelStatsViewModel.showStatsCommand.removeObservers(item.lifecycleOwner)
        item.travelStatsViewModel.hideStatsCommand.removeObservers(item.lifecycleOwner)
        // A null emission is ignored and leaves the last shown stats in place.
        item.travelStatsViewModel.travelStats.observe(item.lifecycleOwner) { tripsStats ->
            tripsStats?.let {
                setTravelStats(itemView, it.totalTravelStats)
            }
        }

        // The show and hide commands only change visibility; they don't choose between the full
        // and compact view.
        item.travelStatsViewModel.showStatsCommand.observe(item.lifecycleOwner) {
            show()
        }

        item.travelStatsViewModel.hideStatsCommand.observe(item.lifecycleOwner) {
            hide()
        }

        // The card and see-all views of both containers share one callback, so a tap works
        // whichever container is visible.
        val listener = item.listener
        itemView.findViewById<TextView>(R.id.seeAll).setOnClickListener { listener.onSeeAllStatsPressed() }
        itemView.findViewById<CardView>(R.id.card).setOnClickListener { listener.onSeeAllStatsPressed() }
        itemView.findViewById<TextView>(R.id.seeAllCompact).setOnClickListener { listener.onSeeAllStatsPressed() }
        itemView.findViewById<CardView>(R.id.cardCompact).setOnClickListener { listener.onSeeAllStatsPressed() }
    }
}
