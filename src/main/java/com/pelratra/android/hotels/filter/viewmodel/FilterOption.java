/*
 * Holds one immutable row of an option filter as shown in a list: enabled and selected flags,
 * label, formatted price, option id, and the action to run when the row is picked. Apart from
 * getters, the class only defines equality and hashing.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class FilterOption {

    private final boolean enabled;
    private final boolean selected;
    private final String label;
    private final String price;
    private final String id;

    /**
     * Run when this row is picked; OptionFilterViewModel passes a lambda that toggles the option
     * carrying this row's id.
     */
    private final Action0 selectAction;

    public FilterOption(boolean enabled, boolean selected, String label, String price, String id, Action0 selectAction) {
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.price = price;
        this.id = id;
        this.selectAction = selectAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilterOption that = (FilterOption) o;
        // Compares only enabled, selected, label and price, so two rows that differ only in id or
        // select action are equal.
        return (EqualityUtils.eq(enabled, that.enabled)
                && EqualityUtils.eq(selected, that.selected)
                && EqualityUtils.eq(label, that.label)
                && EqualityUtils.eq(price, that.price));
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public Action0 getSelectAction() {
        return selectAction;
    }

    @Override
    public int hashCode() {
        // Folds in the same four fields that equals compares, in the same order, which keeps hash
        // codes consistent with equality.
        int result = HashCodeUtils.hashCode(enabled);
        result = HashCodeUtils.updateHash(result, selected);
        result = HashCodeUtils.updateHash(result, label);
        result = HashCodeUtils.updateHash(result, price);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }
}
