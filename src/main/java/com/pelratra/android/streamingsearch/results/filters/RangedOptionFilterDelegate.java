/*
 * Option filter delegate whose option values encode an integer range as "lower;upper". It tracks
 * one selected option. It decides whether another option's view should appear selected by checking
 * that the option's range lies inside the selected option's range.
 */
package com.pelratra.android.streamingsearch.results.filters;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

public abstract class RangedOptionFilterDelegate extends BaseOptionFilterDelegate {
    /**
     * Used with String.split, which takes a regular expression; a semicolon has no special meaning
     * there.
     */
    private static final String RANGE_SEPARATOR = ";";

    public RangedOptionFilterDelegate(FragmentActivity activity) {
        super(activity);
    }

    private @Nullable Integer getRangeFilterLowerBound(OptionFilter filter) {
        if (filter == null) {
            return null;
        }
        // split drops trailing empty parts, so "3;" yields only "3". A value without a separator
        // is read as a lower bound only.
        String[] parts = filter.getValue().split(RANGE_SEPARATOR);
        String bound = parts.length > 0 ? parts[0] : null;
        // Example: "3;5" gives 3. A part that StringUtils.isEmpty flags gives null; any other part
        // must parse as an int, or parseInt throws NumberFormatException.
        return StringUtils.isEmpty(bound) ? null : Integer.parseInt(bound);
    }

    private @Nullable Integer getRangeFilterUpperBound(OptionFilter filter) {
        if (filter == null) {
            return null;
        }
        String[] parts = filter.getValue().split(RANGE_SEPARATOR);
        String bound = parts.length > 1 ? parts[1] : null;
        return StringUtils.isEmpty(bound) ? null : Integer.parseInt(bound);
    }

    private void selectFilter(OptionFilter filter) {
        // Every option gets setAllNoneOverrideDisabled(false) before the chosen one gets
        // setSelectedOverrideDisabled(true), so the chosen option's flag is set last.
        for (OptionFilter optionFilter : getFilterOptions()) {
            optionFilter.setAllNoneOverrideDisabled(false);
        }
        filter.setSelectedOverrideDisabled(true);
    }

    protected OptionFilter getSelectedFilter() {
        // Returns the first selected option in list order, or null when none is selected.
        for (OptionFilter filter : getFilterOptions()) {
            if (filter.isSelected()) {
                return filter;
            }
        }
        return null;
    }

    public boolean isSelectRangeFilterOptionView(OptionFilter optionFilter, OptionFilter selectedFilter) {
        if (optionFilter.isSelected()) {
            return true;
        }

        // This only logs. With a null selection both bounds come back null, so both checks pass
        // and the option is reported as selected.
        if (selectedFilter == null) {
            KayakLogger.crashlyticsLogExtra("RangedOptionFilterDelegate", "no selected filter, total number of filters: " + (getFilterOptions() == null ? "null" : getFilterOptions().size()));
            KayakLogger.crashlyticsLogExtra("RangedOptionFilterDelegate", "setting up view for filter: " + optionFilter.getLabel() + ", " + optionFilter.getValue());
        }

        Integer minimumImportance = getRangeFilterLowerBound(selectedFilter);
        // When the selected range starts at 0, only the selected option itself is shown as
        // selected.
        if (minimumImportance != null && minimumImportance == 0) {
            return false;
        }

        Integer maximumImportance = getRangeFilterUpperBound(selectedFilter);

        Integer candidateMinimumImportance = getRangeFilterLowerBound(optionFilter);
        Integer candidateMaximumImportance = getRangeFilterUpperBound(optionFilter);

        // A null bound on the selected side accepts anything; otherwise the candidate must have
        // that bound too and lie inside it. Example: selected "3;5" accepts "4;5" and rejects
        // "2;5" and "3".
        boolean minimumImportanceValid = minimumImportance == null || (candidateMinimumImportance != null && candidateMinimumImportance >= minimumImportance);
        boolean maximumImportanceValid = maximumImportance == null || (candidateMaximumImportance != null && candidateMaximumImportance <= maximumImportance);

        return minimumImportanceValid && maximumImportanceValid;
    }

    protected void onFilterSelectionChanged(OptionFilter filter) {
        // The selection is applied first, so listeners and the rebuilt menu see the new state.
        selectFilter(filter);
        onFilterStateChanged();
        activity.invalidateOptionsMenu();
    }

}
