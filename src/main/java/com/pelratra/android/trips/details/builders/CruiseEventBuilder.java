/*
 * Builds the timeline item for one cruise fragment: the departure, the arrival, or an all-day
 * entry, chosen by the fragment's subtype. Fields shared by all three cases are set first: id,
 * cruise line as subtitle, confirmation number, processing state, fragment and both listeners.
 * Each branch then adds a title, the time text and, except in the all-day case, an action label.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;

/**
 * Builder for cruise events.
 */
class CruiseEventBuilder extends EventDetailsIntentBuilder {

    public EventItem build(String tripId, EventFragment fragment, CruiseEventDetails eventDetails, Context context) {
        final long startTimestamp = eventDetails.getDepartureTimestamp();
        // The end time comes from getArrivalTimestampOrDeparture. Both times are formatted up
        // front, although each branch uses at most one of them.
        final long endTimestamp = eventDetails.getArrivalTimestampOrDeparture();
        final CharSequence startTime = TripEventUtils.getFormattedEventTime(startTimestamp, context);
        final CharSequence endTime = TripEventUtils.getFormattedEventTime(endTimestamp, context);
        // Both listeners pass the cruise line, not a port, as the title for the opened details;
        // the scroll variant also gets true.
        EventItem.EventItemBuilder builder = new EventItem.EventItemBuilder<>()
                .eventId(eventDetails.getTripEventId())
                .eventSubTitle(eventDetails.getCruiseLine())
                .confirmationNumber(eventDetails.getConfirmationNumber())
                .processingState(eventDetails.getProcessingState())
                .eventFragment(fragment)
                .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, eventDetails, tripId, eventDetails.getCruiseLine(), fragment.getLegnum(), true))
                .clickListener(view -> openEventDetails(view, eventDetails, tripId, eventDetails.getCruiseLine(), fragment.getLegnum()));

        if (fragment.getSubtype().isBegin()) {
            builder.eventTitle(eventDetails.getDeparturePort())
                    .eventFormattedTime(startTime)
                    .eventAction(context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_CRUISE));
        } else if (fragment.getSubtype().isAllDay()) {
            // An all-day fragment shows a fixed subtitle string in the time slot and a title built
            // from both ports, and sets no action label.
            final CharSequence eventSubtitle = context.getString(R.string.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
            final String eventTitle = context.getString(R.string.TRIPS_TRANSIT_FROM_TO_WITH_NAME, eventDetails.getDeparturePort(), eventDetails.getArrivalPort());
            builder.eventTitle(eventTitle)
                    .eventFormattedTime(eventSubtitle);
        } else {
            // Any subtype that is neither begin nor all-day is treated as the arrival.
            builder.eventTitle(eventDetails.getArrivalPort())
                    .eventFormattedTime(endTime)
                    .eventAction(context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_CRUISE));
        }
        return builder.build();
    }
}
