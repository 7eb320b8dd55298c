/*
 * Registers the event view layout, EventItem as its accepted data class, and
 * FlightEventViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.details.viewholders.FlightEventViewHolder;

public class EventAdapter extends BindableViewDelegate<EventItem, FlightEventViewHolder> {

    public EventAdapter() {
        super(R.layout.trip_details_event_view, EventItem.class, FlightEventViewHolder::new);
    }

}
