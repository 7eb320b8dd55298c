package com.pelratra.android.fastertrips.util;

import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.TripsContext;
import com.r9.trips.jsonv2.beans.events.EventDetails;

/**
 * Internal logic for the options menu of a trip event.
 *
 */
public class OptionsMenuHelper {

    private EventDetails event;

    public OptionsMenuHelper(EventDetails event) {
        this.event = event;
    }

    public boolean canShowEditTravelers() {
        // car rentals have no travelers, in the mobile app
        // whisky events only for non-flights with at least one traveler present
        return !event.isCarRental() && (!event.isWhisky() || (!event.isFlight() && !CollectionUtils.isEmpty(event.getTravelers())));
    }

    /**
     * Picks between two labels depending on whether notes already hold text.
     */
    public int getEditNotesTextId() {
        return StringUtils.hasText(event.getNotes()) ? 2131429671 : 2131429670;
    }

    /**
     * Picks one of four labels from two questions: whether the traveler list is empty, and whether
     * the event is a hotel.
     */
    public int getEditTravelersTextId() {
        return CollectionUtils.isEmpty(event.getTravelers()) ?
                (event.isHotel() ? 2131429689 : 2131429687) :
                (event.isHotel() ? 2131429690 : 2131429688);
    }

    /**
     * Depends on the trip currently held by TripsContext being upcoming.
     */
    public boolean isActiveWhisky() {
        return event.isWhisky() && !event.isCanceled() && TripsContext.getTrip().isUpcoming();
    }
}
