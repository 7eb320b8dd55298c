/*
 * Base for rows in the trips summary list, giving each row an identity string through getItemId
 * that list diffing uses to match rows between updates.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.common.uicomponents.diff.ListDiffCallback;

public abstract class AbstractTripsItem implements ListDiffCallback.DiffItem {

    @Override
    public boolean equals(Object o) {
        return (o instanceof AbstractTripsItem && ((AbstractTripsItem) o).getItemId().equals(getItemId()));
    }

    @Override
    public boolean isContentTheSame(ListDiffCallback.DiffItem compareTo) {
        // Delegates to equals, so a subclass that overrides equals, as FlightTrackerItem and
        // TripSummaryItem do, changes what counts as the same content.
        return equals(compareTo);
    }

    @Override
    public boolean isItemTheSame(ListDiffCallback.DiffItem compareTo) {
        return (compareTo instanceof AbstractTripsItem && ((AbstractTripsItem) compareTo).getItemId().equals(getItemId()));
    }

    public String getHeaderTitle() {
        return "";
    }

    public abstract String getItemId();

}
