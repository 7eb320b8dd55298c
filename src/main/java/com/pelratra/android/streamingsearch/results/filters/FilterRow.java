/*
 * Immutable value describing one filter row: whether it is enabled, its label, its price text,
 * whether it is selected, and the action run on toggle. The no-argument constructor gives a
 * disabled, unselected row with null fields. Equality and hashing use the four displayed values,
 * so rows built from the same data compare equal.
 */
package com.pelratra.android.streamingsearch.results.filters;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class FilterRow {

    private final boolean enabled;
    private final String label;
    private final String price;
    private final boolean selected;
    private final Action0 toggleAction;

    public FilterRow() {
        enabled = false;
        label = null;
        price = null;
        selected = false;
        toggleAction = null;
    }

    public FilterRow(boolean enabled, String label, String price, boolean selected, Action0 toggleAction) {
        this.enabled = enabled;
        this.label = label;
        this.price = price;
        this.selected = selected;
        this.toggleAction = toggleAction;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public Action0 getToggleAction() {
        return toggleAction;
    }

    // the toggle action takes no part in equality
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // FilterRow.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilterRow other = (FilterRow) o;
        return EqualityUtils.eq(enabled, other.enabled)
                && EqualityUtils.eq(selected, other.selected)
                && EqualityUtils.eq(label, other.label)
                && EqualityUtils.eq(price, other.price);
    }

    @Override
    public int hashCode() {
        // Starts from enabled and folds in selected, label and price. These are the same fields
        // equals compares, so equal rows get equal hashes.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.hashCode(enabled), selected), label), price);
    }

}
