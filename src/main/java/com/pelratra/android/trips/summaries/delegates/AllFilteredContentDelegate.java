package com.pelratra.android.trips.summaries.delegates;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredTripsItem;
import com.pelratra.android.trips.summaries.viewholders.AllFilteredContentViewHolder;

/**
 * The delegate for the {@link com.pelratra.android.trips.summaries.viewholders.AllFilteredContentViewHolder} data displayed when the current selected trip filter has no results.
 */
public class AllFilteredContentDelegate extends BindableViewDelegate<AllFilteredTripsItem, AllFilteredContentViewHolder> {
    /**
     * Pairs the all-filtered layout with AllFilteredTripsItem. The holder looks up
     * R.id.resetFilters, so that id must exist in this layout.
     */
    public AllFilteredContentDelegate() {
        super(R.layout.trips_adapter_all_filtered_content_item, AllFilteredTripsItem.class,
                AllFilteredContentViewHolder::new);
    }
}
