/*
 * Immutable row model that pairs a display label with the action that removes that name.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.names;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class HotelNameItem {

    private final String label;
    private final Action0 removeAction;

    public HotelNameItem(String label, Action0 removeAction) {
        this.label = label;
        this.removeAction = removeAction;
    }

    public String getLabel() {
        return label;
    }

    public Action0 getRemoveAction() {
        return removeAction;
    }

    /**
     * Equality and hash use only the label, so two items with the same label but different remove
     * actions compare equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelNameItem that = (HotelNameItem) o;

        return EqualityUtils.eq(label, that.label);
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(label);
    }
}
