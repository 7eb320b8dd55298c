/*
 * Shared base for the timeline item builders that open the event details screen. It packs the trip
 * id, title, event id, leg number and a scroll flag into a Bundle, then passes that bundle and the
 * event to TripDetailsActivity.showEventDetails. Transit events add a segment number to the same
 * bundle. The plain open methods delegate to the scrolling variants with the scroll flag set to
 * false.
 */
package com.pelratra.android.trips.details.builders;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.models.details.events.EventDetails;

abstract class EventDetailsIntentBuilder {

    Bundle buildTransitBundle(EventDetails eventDetails, String tripId, String tripEventTitle, int eventLegnum, int transitEventSegmentNum, boolean scrollToBookingsReceipts) {
        // Built on buildBundle, so a transit bundle carries every common key plus the segment
        // number.
        Bundle bundle = buildBundle(eventDetails, tripId, tripEventTitle, eventLegnum, scrollToBookingsReceipts);
        bundle.putInt("TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM", transitEventSegmentNum);
        return bundle;
    }

    Bundle buildBundle(EventDetails eventDetails, String tripId, String tripEventTitle, int eventLegnum, boolean scrollToBookingsReceipts) {
        Bundle bundle = new Bundle();
        // The keys are plain string literals, so any code that reads this bundle must use
        // identical strings.
        bundle.putString("TripsEventDetailsActivity.KEY_TRIP_ID", tripId);
        bundle.putString("TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE", tripEventTitle);
        bundle.putInt("TripsEventDetailsActivity.KEY_TRIP_EVENT_ID", eventDetails.getTripEventId());
        bundle.putInt("TripsEventDetailsActivity.KEY_EVENT_LEG_NUM", eventLegnum);
        bundle.putBoolean("TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW", scrollToBookingsReceipts);
        return bundle;
    }

    void openEventDetails(View view, EventDetails eventDetails, String tripId, String tripEventTitle, int eventLegNum) {
        openEventDetailsWithScroll(view, eventDetails, tripId, tripEventTitle, eventLegNum, false);
    }

    void openTransitEventDetails(View view, EventDetails eventDetails, String tripId,
                                           String tripEventTitle, int legNum, int transitEventSegNum) {
        openTransitEventDetailsWithScroll(view, eventDetails, tripId, tripEventTitle, legNum, transitEventSegNum, false);
    }

    void openTransitEventDetailsWithScroll(View view, EventDetails eventDetails, String tripId,
                                           String tripEventTitle, int legNum, int transitEventSegNum, boolean scrollToBookingsReceipts) {
        // Requires the clicked view's context to resolve to TripDetailsActivity through
        // ContextUtils.castContextTo; the same holds in openEventDetailsWithScroll.
        TripDetailsActivity activity = ContextUtils.castContextTo(view.getContext(), TripDetailsActivity.class);
        activity.showEventDetails(buildTransitBundle(eventDetails, tripId, tripEventTitle, legNum, transitEventSegNum, scrollToBookingsReceipts), eventDetails);
    }

    void openEventDetailsWithScroll(View view, EventDetails eventDetails, String tripId,
                                    String tripEventTitle, int eventLegNum, boolean scrollToBookingsReceipts) {
        TripDetailsActivity activity = ContextUtils.castContextTo(view.getContext(), TripDetailsActivity.class);
        activity.showEventDetails(buildBundle(eventDetails, tripId, tripEventTitle, eventLegNum, scrollToBookingsReceipts), eventDetails);
    }

}
