/*
 * Reduces five category filters (breakfast, free cancellation, internet, parking, shuttle) to two
 * flags set once at construction: visible when any filter is present, and active when any of them
 * reports active.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.search.filters.model.CategoryFilter;

public class CategoryFiltersState {

    private final boolean visible;
    private final boolean active;

    /**
     * A null argument counts as absent for visibility. The flags are final, so a changed filter
     * needs a new instance.
     */
    CategoryFiltersState(CategoryFilter breakfatsFilter, CategoryFilter freeCancellationFilter, CategoryFilter internetFilter, CategoryFilter parkingFilter, CategoryFilter shuttleFilter) {
        this.visible = breakfatsFilter != null || freeCancellationFilter != null || internetFilter != null || parkingFilter != null || shuttleFilter != null;
        this.active = CategoryFilter.isActive(breakfatsFilter) || CategoryFilter.isActive(freeCancellationFilter) || CategoryFilter.isActive(internetFilter) || CategoryFilter.isActive(parkingFilter) || CategoryFilter.isActive(shuttleFilter);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

}
