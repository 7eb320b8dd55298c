/*
 * Singleton comparator that orders event details exactly as
 * TripSearchIntents.compareBySearchTimestamp does; the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.pelratra.android.trips.details;

import com.pelratra.android.trips.models.details.events.EventDetails;

import java.util.Comparator;

public final class EventDetailsComparator implements Comparator<EventDetails> {
    public static final EventDetailsComparator INSTANCE = new EventDetailsComparator();

    private EventDetailsComparator() {
    }

    @Override
    public int compare(EventDetails lhs, EventDetails rhs) {
        return TripSearchIntents.compareBySearchTimestamp(lhs, rhs);
    }

}
