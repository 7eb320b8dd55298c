/*
 * A display row for one leg of a saved flight, with every shown value worked out once from the
 * TransitLeg when the row is built. Date and time fields come from the first segment and the
 * arrival airport from the last segment. Layover count and total duration are folded over all
 * segments.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.models.details.events.TransitLayoverSegment
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.util.TripDateFormatter

class FlightLegItem(val context: Context, val leg: TransitLeg) : AdapterItem {

    // 38 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_savedflight_leg, 38)

    /**
     * These initializers run in declaration order during construction and read the constructor
     * properties leg and context, which are already set by then; the values are not recomputed if
     * the leg changes later.
     */
    val departureDate = setupDepartureDate()
    val originAirportCode = setupOriginAirportCode()
    val departureTime = setupDepartureTime()
    val layoversCount = setupLayoversCount()
    val arrivalTime = setupArrivalTime()
    val destinationAirportCode = setupDestinationAirportCode()
    val flightDuration = setupFlightDuration()

    private fun setupDepartureDate(): String {
        return TripDateFormatter.monthDayDigits(leg.firstSegment.departureTimestamp)
    }

    /**
     * A null first segment gives an empty code instead of a crash.
     */
    private fun setupOriginAirportCode() = leg.firstSegment?.departureAirportCode ?: ""

    private fun setupDepartureTime(): String {
        return TripDateFormatter.hoursAndMinutes(leg.firstSegment.departureTimestamp)
    }

    /**
     * Only TransitLayoverSegment entries count, so [flight, layover, flight] gives 1. A null or
     * empty segment list gives 0.
     */
    private fun setupLayoversCount(): Int {
        return leg.segments?.takeIf { it.isNotEmpty() }?.fold(0) { acc, segment ->
            acc + (if (segment is TransitLayoverSegment) 1 else 0)
        } ?: 0
    }

    private fun setupArrivalTime(): CharSequence {
        return TripEventUtils.getFormattedArrivalTimeWithNextDay(context, leg)
    }

    private fun setupDestinationAirportCode() = leg.lastSegment?.arrivalAirportCode ?: ""

    /**
     * The fold adds durationMinutes of every segment, layovers included, so flights of 90 and 60
     * minutes with a 45-minute layover give 195 minutes. A null list gives 0.
     */
    private fun setupFlightDuration(): String {
        val totalDuration = leg.segments?.fold(0) { acc, segment ->
            acc + segment.durationMinutes
        } ?: 0
        return TripDateFormatter.getDurationHours(context, totalDuration)
    }
}
