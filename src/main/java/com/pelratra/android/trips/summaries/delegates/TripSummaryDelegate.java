/*
 * Pairs the trip summary row layout with TripSummaryItem and TripSummaryViewHolder so trips in the
 * summary list get this holder.
 */
package com.pelratra.android.trips.summaries.delegates;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.viewholders.TripSummaryViewHolder;

/**
 * The delegate for the {@link TripSummaryViewHolder}.
 */
public class TripSummaryDelegate extends BindableViewDelegate<TripSummaryItem, TripSummaryViewHolder> {

    public TripSummaryDelegate() {
        // Holders are built through the TripSummaryViewHolder constructor reference.
        super(R.layout.trips_adapter_summary_item, TripSummaryItem.class,
                TripSummaryViewHolder::new);
    }
}
