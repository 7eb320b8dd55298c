/*
 * Shows a flight status item by passing it to the row's root view, which must be a
 * TripFlightStatusCardView, because the cast in bindTo fails for any other view type.
 */
package com.pelratra.android.trips.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.views.TripFlightStatusCardView;

public class FlightStatusViewHolder extends RecyclerView.ViewHolder implements Bindable<FlightStatusItem> {

    public FlightStatusViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindTo(FlightStatusItem item) {
        ((TripFlightStatusCardView) itemView).setEventDetails(item);
    }
}
