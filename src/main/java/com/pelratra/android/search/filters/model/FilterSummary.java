/*
 * Reduces a list of option filters to four facts, worked out once in the constructor: how many are
 * selected, whether any is enabled, whether any is active, and whether any is selected by default.
 * A private scanner gathers them in a single pass, and the constructor copies them into final
 * fields, so the filters changing later does not change the summary.
 */
package com.pelratra.android.search.filters.model;

import java.util.List;

public class FilterSummary {

    private static class FilterScanner {
        private boolean visible = false;
        private boolean active = false;
        private int selectedCount = 0;
        private boolean preChecked = false;

        private void scan(List<? extends OptionFilter> optionFilters) {
            // A null list leaves every flag false and the count at zero.
            if (optionFilters == null) {
                return;
            }
            for (OptionFilter optionFilter : optionFilters) {
                if (optionFilter.isEnabled()) {
                    visible = true;
                }
                if (optionFilter.isActive()) {
                    active = true;
                }
                if (optionFilter.isSelected()) {
                    selectedCount++;
                }
                // The flag only ever goes from false to true, so once one filter is selected by
                // default, later ones cannot clear it.
                if (!preChecked && optionFilter.isSelectedByDefault()) {
                    preChecked = true;
                }
            }
        }
    }

    private final int selectedCount;
    private final boolean active;
    private final boolean preChecked;
    private final boolean visible;

    public FilterSummary(List<? extends OptionFilter> optionFilters) {
        FilterScanner filterScanner = new FilterScanner();
        filterScanner.scan(optionFilters);
        this.selectedCount = filterScanner.selectedCount;
        this.visible = filterScanner.visible;
        this.active = filterScanner.active;
        // Pre-checked also needs an active filter: a list with a default-selected filter but no
        // active one reports false.
        this.preChecked = this.active && filterScanner.preChecked;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPreChecked() {
        return preChecked;
    }

    public boolean isVisible() {
        return visible;
    }

}
