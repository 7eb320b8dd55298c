/*
 * Builds the LayoverItem shown between two transit segments and decides whether to attach a
 * connecting-flight warning. It finds the current segment from the fragment's leg and segment
 * numbers and asks the TripDetailsWrapper for the neighbouring segments, their tracked flight
 * status and the last segment of the leg. The layover length is derived from tracked times when
 * available and from scheduled times otherwise. The warning is for a canceled next flight or a
 * likely missed connection, and the airline is looked up through the hosting TripDetailsActivity.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.timeline.items.LayoverItem;
import com.pelratra.android.trips.details.timeline.items.ListItem;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import java.time.LocalDate;

import java.util.concurrent.TimeUnit;

class TransitTimelineItemBuilder extends EventDetailsIntentBuilder {

    /**
     * Layovers shorter than this between different flights count as a likely missed connection.
     */
    private static final long MINIMUM_LAYOVER_DURATION_MINUTES = 30;

    /**
     * Counts as the same plane when both the marketing airline code and the marketing carrier
     * number match.
     */
    private boolean isSamePlane(TransitTravelSegment prevSegment, TransitTravelSegment nextSegment) {
        return StringUtils.eq(prevSegment.getMarketingAirlineCode(), nextSegment.getMarketingAirlineCode()) && StringUtils.eq(prevSegment.getMarketingCarrierNumber(), nextSegment.getMarketingCarrierNumber());
    }

    public ListItem build(TripDetailsWrapper tripDetailsWrapper, EventFragment fragment, TransitDetails details, Context context) {
        int legIndex = fragment.getLegnum();
        int segIndex = fragment.getSegnum();
        final TransitLeg leg = details.getLegs().get(legIndex);
        final TransitSegment segment = leg.getSegments().get(segIndex);

        TransitSegment previousTransitSegment = tripDetailsWrapper.getPreviousTransitSegment(fragment);
        TransitSegment nextTransitSegment = tripDetailsWrapper.getNextTransitSegment(fragment);
        TransitTravelSegment lastTransitSegment = tripDetailsWrapper.getLastSegmentOfFlightsLeg(fragment);

        // Tracked status is fetched only for real travel segments; a missing or layover neighbour
        // yields null, and the cast relies on non-layover segments being TransitTravelSegment.
        FlightTrackerResponse prevTrackedStatus = previousTransitSegment == null || previousTransitSegment.isLayover() ? null : tripDetailsWrapper.getFlightStatus((TransitTravelSegment) previousTransitSegment);
        FlightTrackerResponse nextTrackedStatus = nextTransitSegment == null || nextTransitSegment.isLayover() ? null : tripDetailsWrapper.getFlightStatus((TransitTravelSegment) nextTransitSegment);

        // Defaults to the segment's own duration and is recomputed only when both neighbours are
        // travel segments.
        int durationMinutes = segment.getDurationMinutes();
        boolean missingFlight = false;
        boolean canceledFlight = false;
        String partialAirlineCode = null;
        if (nextTransitSegment == null || nextTransitSegment.isLayover() || previousTransitSegment == null || previousTransitSegment.isLayover()) {
            //not enough info for a warning
        } else {
            //derive the layover time from the tracked flight status when available, else from the scheduled segment times
            long nextTime = nextTrackedStatus == null ? ((TransitTravelSegment) nextTransitSegment).getDepartureTimestamp() : FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(nextTrackedStatus);
            // Timestamps are milliseconds. For example, a previous arrival at 10:00 and a next
            // departure at 10:20 give 20 minutes, below the 30-minute minimum.
            long previousTime = prevTrackedStatus == null ? ((TransitTravelSegment) previousTransitSegment).getArrivalTimestamp() : FlightTrackerUtils.getUpdatedTimezoneIndependentArrivalTime(prevTrackedStatus);
            durationMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(nextTime - previousTime);

            // A canceled next flight takes precedence over the missing-connection check and names
            // the next segment's airline.
            if (nextTrackedStatus != null && (nextTrackedStatus.getStatusType().isCanceled())) {
                canceledFlight = true;
                partialAirlineCode = ((TransitTravelSegment) nextTransitSegment).getMarketingAirlineCode();
            } else if (!isSamePlane((TransitTravelSegment) previousTransitSegment, (TransitTravelSegment) nextTransitSegment) //the connecting flights are from different airlines/number
                    && (durationMinutes < MINIMUM_LAYOVER_DURATION_MINUTES || (prevTrackedStatus != null && prevTrackedStatus.getStatusType().isCanceled()))) { //the layover duration is smaller than MINIMUM_LAYOVER_DURATION_MINUTES or there was data that the first connecting flight was canceled
                // A missed connection names the airline of the previous, inbound segment.
                missingFlight = true;
                partialAirlineCode = ((TransitTravelSegment) previousTransitSegment).getMarketingAirlineCode();
            }
        }

        LayoverItem layoverItem;

        // True once today's date is past the departure date of the leg's last travel segment; a
        // null last segment gives false.
        boolean layoverFromNextDay = lastTransitSegment != null && LocalDate.now().isAfter(lastTransitSegment.getDepartureDate());
        TripDetailsActivity tripDetailsActivity = ContextUtils.castContextTo(context, TripDetailsActivity.class);
        // A null activity or a null airline code leaves partialAirline null.
        DirectoryAirline partialAirline = tripDetailsActivity != null ? tripDetailsActivity.getAirline(partialAirlineCode) : null;

        // A missed connection shows no warning when the leg's date has passed or the airline is
        // unknown, but a cancellation always warns. For example, canceled with no airline found
        // still warns, using " " as the name.
        if (!canceledFlight && (!missingFlight || layoverFromNextDay || partialAirline == null)) {
            // No warning to show, so just show the plain layover
            layoverItem = new LayoverItem(segment.getDurationMinutes(), durationMinutes);
        } else {
            // The airline's localized name fills the warning text; a blank placeholder is used
            // when no airline was found.
            String layoverWarning = context.getString(
                    canceledFlight ? R.string.TRIP_TIMELINE_CANCELED_CONNECTING_FLIGHT_WARNING : R.string.TRIP_TIMELINE_MISSING_CONNECTING_FLIGHT_WARNING,
                    partialAirline != null ? partialAirline.getLocalizedName() : " ");
            layoverItem = new LayoverItem(segment.getDurationMinutes(), durationMinutes, layoverWarning, partialAirline);
        }

        return layoverItem;
    }
}
