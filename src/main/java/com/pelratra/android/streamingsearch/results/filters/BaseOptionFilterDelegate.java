/*
 * Keeps a snapshot of an option filter's first-seen state so it can tell whether the user changed
 * it. Subclasses supply visibility and the live options. onCreate must run first: it builds the
 * snapshot map or restores it from the saved Bundle. updateInitialFilterValues then fills the map,
 * and didFilterChange compares the live options against it.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.HashMap;
import java.util.List;

public abstract class BaseOptionFilterDelegate {

    private static final String KEY_INITIAL_FILTERS = "OptionFilterFragment.KEY_INITIAL_FILTERS";

    /**
     * Deep copies keyed by option label. Labels already present are never overwritten, so each
     * entry keeps the state first recorded.
     */
    private HashMap<String, OptionFilter> initialFilterValues;

    protected FragmentActivity activity;

    public BaseOptionFilterDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    protected abstract boolean isFilterVisible();

    protected abstract List<OptionFilter> getFilterOptions();

    protected abstract void onFilterStateChanged();

    public boolean didFilterChange() {
        // A hidden filter reports no change, and its options are not read.
        return isFilterVisible() && OptionFilterStateUtils.didFilterChange(initialFilterValues, getFilterOptions());
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            initialFilterValues = new HashMap<>();
        } else {
            // Restores the map that onSaveInstanceState stored under the same key, so the snapshot
            // survives recreation.
            initialFilterValues = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_FILTERS);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_INITIAL_FILTERS, initialFilterValues);
    }

    public void updateInitialFilterValues() {
        if (isFilterVisible()) {
            initialFilterValues = OptionFilterStateUtils.updateInitialFilterValues(initialFilterValues, getFilterOptions());
        }
    }
}
