/*
 * Registers the layover view layout, LayoverItem as its accepted data class, and
 * LayoverViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.LayoverItem;
import com.pelratra.android.trips.details.viewholders.LayoverViewHolder;

public class LayoverAdapter extends BindableViewDelegate<LayoverItem, LayoverViewHolder> {

    public LayoverAdapter() {
        super(R.layout.trip_details_layover_view, LayoverItem.class, LayoverViewHolder::new);
    }

}
