/*
 * Ascending returns the comparator unchanged and descending wraps it with Comparators.reversed,
 * and each constant carries the drawable id that FlightSortOption.getSortOrderDrawableId reports
 * for the active key.
 */
package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.Comparators;

import java.util.Comparator;

public enum SortOrder {
    ASCENDING(R.drawable.trips_drop_down_icon) {
        @Override
        public <T> Comparator<T> applyTo(Comparator<T> comparator) {
            return comparator;
        }
    },
    DESCENDING(R.drawable.trips_drop_up_icon) {
        @Override
        public <T> Comparator<T> applyTo(Comparator<T> comparator) {
            return Comparators.reversed(comparator);
        }
    },;

    public final int drawableId;

    public SortOrder toggle() {
        // Flips between the two constants; FlightSortOption.applySortKey uses it when the same key
        // is chosen again.
        return this == SortOrder.ASCENDING ? DESCENDING : ASCENDING;
    }

    SortOrder(int drawableId) {
        this.drawableId = drawableId;
    }

    public abstract <T> Comparator<T> applyTo(Comparator<T> comparator);
}
