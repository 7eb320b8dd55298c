/*
 * Immutable value describing a filter section header: its title, the selected-count text, whether
 * it is active, whether it is visible, and an action that resets the section. Equality and hashing
 * cover the four displayed values, so headers built from the same state compare equal.
 */
package com.pelratra.android.streamingsearch.results.filters;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class FilterSectionHeader {

    private final String title;
    private final String selectedCount;
    private final boolean active;
    private final boolean visible;
    private final Action0 resetAction;

    /**
     * Gives a hidden, inactive header with a null title, null count text and no reset action.
     */
    public FilterSectionHeader() {
        title = null;
        selectedCount = null;
        active = false;
        visible = false;
        resetAction = null;
    }


    public FilterSectionHeader(String title, String selectedCount, boolean active, boolean visible, Action0 resetAction) {
        this.title = title;
        this.selectedCount = selectedCount;
        this.active = active;
        this.visible = visible;
        this.resetAction = resetAction;
    }


    public String getTitle() {
        return title;
    }

    public String getSelectedCount() {
        return selectedCount;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public Action0 getResetAction() {
        return resetAction;
    }

    // the reset action takes no part in equality
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a plain
        // FilterSectionHeader.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilterSectionHeader other = (FilterSectionHeader) o;
        return EqualityUtils.eq(title, other.title)
                && EqualityUtils.eq(selectedCount, other.selectedCount)
                && EqualityUtils.eq(active, other.active)
                && EqualityUtils.eq(visible, other.visible);
    }

    @Override
    public int hashCode() {
        // Hashes title first, then folds in selectedCount, active and visible. These match the
        // fields in equals, so equal headers hash equally.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.hashCode(title), selectedCount), active), visible);
    }

}
