/*
 * Holds the visibility and activity of the no-price, no-photos and deals category filters, set
 * once at construction: visible if any of the three is non-null, and active if any of them reports
 * active.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.search.filters.model.CategoryFilter;

public class CategoryTripleState {

    private final boolean visible;
    private final boolean active;

    CategoryTripleState(CategoryFilter noPrice, CategoryFilter noPhotos, CategoryFilter deals) {
        this.visible = noPrice != null || noPhotos != null || deals != null;
        this.active = CategoryFilter.isActive(noPrice) || CategoryFilter.isActive(noPhotos) || CategoryFilter.isActive(deals);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

}
