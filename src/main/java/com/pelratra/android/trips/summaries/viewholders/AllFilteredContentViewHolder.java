/*
 * Binds the no-results row of a filtered trips list; tapping its reset button logs a clear-filters
 * event, then asks the hosting TripsSummariesActivity to clear the search and refresh.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredTripsItem;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;

/**
 * ViewHolder to show when filters on trips list don't return any results.
 */
public class AllFilteredContentViewHolder extends RecyclerView.ViewHolder implements Bindable<AllFilteredTripsItem> {

    public final View resetFiltersButton;

    public AllFilteredContentViewHolder(View itemView) {
        super(itemView);
        resetFiltersButton = itemView.findViewById(R.id.resetFilters);
    }

    @Override
    public void bindTo(AllFilteredTripsItem data) {
        // The bound item is not read; each bind replaces any earlier listener, so a recycled
        // holder keeps one handler.
        resetFiltersButton.setOnClickListener(v -> {
            TripFrontDoorTracking.onClearFiltersClicked();
            // Assumes the item view's context resolves to TripsSummariesActivity; tracking runs
            // before the refresh.
            ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class)
                    .clearSearchAndRefreshTripsList();
        });
    }

}
