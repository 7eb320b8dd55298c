/*
 * Combines the hotel location range filter and a location category filter into visible and active
 * flags fixed at construction: visible if either is non-null, and active if either reports active.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.RangeFilter;

public class LocationCategoryState {

    private final boolean visible;
    private final boolean active;

    /**
     * The range filter is checked through RangeFilter.isActive and the category through
     * CategoryFilter.isActive.
     */
    LocationCategoryState(HotelLocationFilter locationFilter, CategoryFilter location) {
        this.visible = locationFilter != null || location != null;
        this.active = RangeFilter.isActive(locationFilter) || CategoryFilter.isActive(location);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

}
