/*
 * Registers the flight status card layout, FlightStatusItem as its accepted data class, and
 * FlightStatusViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.details.viewholders.FlightStatusViewHolder;

public class FlightStatusCardAdapter extends BindableViewDelegate<FlightStatusItem, FlightStatusViewHolder> {

    public FlightStatusCardAdapter() {
        super(R.layout.trip_details_list_item_flight_status_card, FlightStatusItem.class, FlightStatusViewHolder::new);
    }

    @Override
    public boolean handlesDataObject(Object obj) {
        // Narrows the base match: a FlightStatusItem is claimed only when showFlightStatusCard()
        // is true, and && makes the cast run only after the base check accepts the object.
        return super.handlesDataObject(obj) && cast(obj).showFlightStatusCard();
    }

}
