/*
 * Pairs the flight tracker summary layout with FlightTrackerItem and FlightTrackerViewHolder for
 * the trips summary list.
 */
package com.pelratra.android.trips.summaries.delegates;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.viewholders.FlightTrackerViewHolder;

/**
 * The delegate for the {@link com.pelratra.android.trips.summaries.viewholders.FlightTrackerViewHolder}.
 */
public class FlightTrackerSummaryDelegate extends BindableViewDelegate<FlightTrackerItem, FlightTrackerViewHolder> {
    public FlightTrackerSummaryDelegate() {
        // All three settings are fixed, so each instance handles FlightTrackerItem with the same
        // layout and holder constructor.
        super(R.layout.trips_adapter_flight_tracker_summary_item, FlightTrackerItem.class, FlightTrackerViewHolder::new);
    }
}
