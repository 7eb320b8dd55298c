/*
 * Value object for one price histogram: the per-bucket counts, whether the price filter is
 * enabled, and the selected minimum and maximum that PriceGraphLayout compares with bar indices to
 * decide which bars are enabled. Equality and hash cover all four fields, so instances built from
 * equal inputs compare equal.
 */
package com.pelratra.android.streamingsearch.results.filters;

import androidx.annotation.NonNull;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.List;

public class PriceGraphData {
    private final List<Integer> filterCounts;
    private final boolean filterEnabled;
    private final int selectedMinimum;
    private final int selectedMaximum;

    public PriceGraphData(@NonNull List<Integer> filterCounts, boolean filterEnabled, int selectedMinimum, int selectedMaximum) {
        // The list is stored as given, so later changes by the caller show through getFilterCounts
        // and change equals and hashCode.
        this.filterCounts = filterCounts;
        this.filterEnabled = filterEnabled;
        this.selectedMinimum = selectedMinimum;
        this.selectedMaximum = selectedMaximum;
    }

    public List<Integer> getFilterCounts() {
        return filterCounts;
    }

    public int getSelectedMaximum() {
        return selectedMaximum;
    }

    public int getSelectedMinimum() {
        return selectedMinimum;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PriceGraphData that = (PriceGraphData) o;

        return EqualityUtils.eq(filterCounts, that.filterCounts)
                && EqualityUtils.eq(filterEnabled, that.filterEnabled)
                && EqualityUtils.eq(selectedMinimum, that.selectedMinimum)
                && EqualityUtils.eq(selectedMaximum, that.selectedMaximum);
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order that equals checks them; keep both in step when
        // adding a field.
        int result = HashCodeUtils.hashCode(filterCounts);
        result = HashCodeUtils.updateHash(result, filterEnabled);
        result = HashCodeUtils.updateHash(result, selectedMinimum);
        result = HashCodeUtils.updateHash(result, selectedMaximum);
        return result;
    }
}
