/*
 * Builds one timeline item for a transportation event from its start place and start timestamp.
 * The start place's display name is the title and its raw address the subtitle. The subtype only
 * decides whether the time slot shows the formatted start time or a fixed all-day string.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;

/**
 * Builder for transportation events.
 */
class TransportationEventBuilder extends EventDetailsIntentBuilder {

    public EventItem build(String tripId, EventFragment fragment, TransportationDetails eventDetails, Context context) {
        // The start place is dereferenced without a check, so it must be non-null.
        final String eventTitle = eventDetails.getStartPlace().getDisplayName();
        final String eventSubTitle = eventDetails.getStartPlace().getRawAddress();
        final CharSequence eventTime;
        // Unlike the cruise and custom builders, a null subtype is tolerated here and falls
        // through to the formatted start time.
        if (fragment.getSubtype() != null && fragment.getSubtype().isAllDay()) {
            eventTime = context.getString(R.string.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
        } else {
            eventTime = TripEventUtils.getFormattedEventTime(eventDetails.getStartTimestamp(), context);
        }

        // No action label, confirmation number or place is set. The listeners read the start
        // place's display name again when tapped instead of reusing eventTitle.
        return new EventItem.EventItemBuilder<>()
                .eventId(eventDetails.getTripEventId())
                .eventTitle(eventTitle)
                .eventSubTitle(eventSubTitle)
                .eventFormattedTime(eventTime)
                .processingState(eventDetails.getProcessingState())
                .eventFragment(fragment)
                .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, eventDetails, tripId, eventDetails.getStartPlace().getDisplayName(), fragment.getLegnum(), true))
                .clickListener(view -> openEventDetails(view, eventDetails, tripId, eventDetails.getStartPlace().getDisplayName(), fragment.getLegnum()))
                .build();
    }
}
