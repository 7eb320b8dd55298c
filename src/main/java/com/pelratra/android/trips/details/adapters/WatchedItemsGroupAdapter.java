/*
 * Registers the watched items group layout, DayEventsItem as its accepted data class, and
 * TripSavedEventsViewHolder's constructor as the holder factory.
 */
package com.pelratra.android.trips.details.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.timeline.items.DayEventsItem;
import com.pelratra.android.trips.details.viewholders.TripSavedEventsViewHolder;

public class WatchedItemsGroupAdapter extends BindableViewDelegate<DayEventsItem, TripSavedEventsViewHolder> {

    public WatchedItemsGroupAdapter() {
        super(R.layout.trip_details_watched_items_group_view, DayEventsItem.class, TripSavedEventsViewHolder::new);
    }

}
