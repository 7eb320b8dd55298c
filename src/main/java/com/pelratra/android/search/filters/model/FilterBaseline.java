/*
 * Translates a question about a filter into either its current selection or its defaults, so one
 * caller can ask for range bounds, whether an option or category is selected, or which name
 * filters to compare, and get the answer for the chosen baseline. CURRENT reads the filter's
 * selected values and passes the given name-filter list back unchanged. DEFAULT reads the default
 * bounds and default selection flags and offers no name filters.
 */
package com.pelratra.android.search.filters.model;

import java.util.Collections;
import java.util.List;

/**
 * Defines the baseline that a filter should be evaluated against. This is utilised in order to get values for selection, minimum and maximum as well as the comparable name filters.
 */
public enum FilterBaseline {

    CURRENT {
        @Override
        public int getMaximum(RangeFilter rangeFilter) {
            return rangeFilter.getSelectedMaximum();
        }

        @Override
        public int getMinimum(RangeFilter rangeFilter) {
            return rangeFilter.getSelectedMinimum();
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            return optionFilter.isSelected();
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            return categoryFilter.isSelected();
        }

        @Override
        public List<NameFilter> getFiltersToCompare(List<NameFilter> outbound) {
            // The same list instance the caller passed in is returned, so changes made to the
            // result also change the caller's list.
            return outbound;
        }
    },
    DEFAULT {
        @Override
        public int getMaximum(RangeFilter rangeFilter) {
            return rangeFilter.getDefaultMaximum();
        }

        @Override
        public int getMinimum(RangeFilter rangeFilter) {
            return rangeFilter.getDefaultMinimum();
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            return optionFilter.isSelectedByDefault();
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            return categoryFilter.isSelectedByDefault();
        }

        @Override
        public List<NameFilter> getFiltersToCompare(List<NameFilter> outbound) {
            // An immutable empty list, whatever is passed, so at the default baseline there is
            // never anything to compare names against.
            return Collections.emptyList();
        }
    };

    /**
     * StreamingFilterData uses a range filter's selected maximum and minimum as indices into
     * getValues(), so these bounds are array positions rather than amounts.
     */
    public abstract int getMaximum(RangeFilter rangeFilter);

    public abstract int getMinimum(RangeFilter rangeFilter);

    public abstract boolean isSelected(OptionFilter optionFilter);

    public abstract boolean isSelected(CategoryFilter categoryFilter);

    public abstract List<NameFilter> getFiltersToCompare(List<NameFilter> outbound);
}
