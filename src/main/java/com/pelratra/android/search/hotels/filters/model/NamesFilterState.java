/*
 * Holds the visibility and activity of the names filter, fixed at construction.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.search.filters.model.NamesFilter;

import java.util.List;

public class NamesFilterState {

    private final boolean visible;
    private final boolean active;

    /**
     * Visible only for a non-null, non-empty names list. namesFilter is dereferenced directly, so
     * it must be non-null even when the list is empty.
     */
    NamesFilterState(List<String> names, NamesFilter namesFilter) {
        this.visible = names != null && !names.isEmpty();
        this.active = namesFilter.isActive();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

}
