/*
 * Registers the trip details divider layout, ToggleItem as its accepted data class, and
 * DividerViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.ToggleItem;
import com.pelratra.android.trips.details.viewholders.DividerViewHolder;

public class DividerAdapter extends BindableViewDelegate<ToggleItem, DividerViewHolder> {

    public DividerAdapter() {
        super(R.layout.trip_details_divider, ToggleItem.class, DividerViewHolder::new);
    }

}
