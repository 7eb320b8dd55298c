/*
 * Chooses where a filter's selection is read from: the server's current values, the server
 * defaults, the user's values, a stored copy, or a pre-filtering copy. Every constant answers the
 * same five questions, which are the selected range maximum and minimum, whether an option or a
 * category is selected, and which name filters apply. The sources that hold nullable values fall
 * back in the same way: a missing range bound becomes the filter's default bound, and a missing
 * selection state counts as unselected. Name lists come back either as a new ArrayList or as an
 * immutable empty list.
 */
package com.pelratra.android.search.filters.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Defines the source that a filter should return values from. This is utilised to get values for selection, minimum and maximum as well as the name filters.
 */
public enum SelectionSource {

    /**
     * Reads the values the server last reported, without any fallback.
     */
    SERVER_CURRENT {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            return rangeFilter.getServerSelectedMaximum();
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
            return rangeFilter.getServerSelectedMinimum();
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            return optionFilter.isServerSelected();
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            return categoryFilter.isServerSelected();
        }

        @Override
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            // The server names are copied into a new ArrayList, so adding or removing entries in
            // the result leaves the filter's own collection as it was.
            return new ArrayList<>(namesFilter.getServerNames());
        }
    },
    /**
     * Reports the filter's defaults for bounds and selection flags, and offers no names.
     */
    SERVER_DEFAULT {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            return rangeFilter.getDefaultMaximum();
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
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
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            // Immutable, so a caller that tries to add to it gets UnsupportedOperationException.
            return Collections.emptyList();
        }
    },
    /**
     * Reads the user's values, falling back per bound: a user maximum of null with a default
     * maximum of 7 gives 7, while a user maximum of 3 gives 3.
     */
    USER {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            Integer newSelectedMaximum = rangeFilter.getUserSelectedMaximum();
            return newSelectedMaximum == null ? rangeFilter.getDefaultMaximum() : newSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
            Integer newSelectedMinimum = rangeFilter.getUserSelectedMinimum();
            return newSelectedMinimum == null ? rangeFilter.getDefaultMinimum() : newSelectedMinimum;
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            Boolean userSelectionState = optionFilter.getUserSelectionState();
            // A null state counts as unselected, and the null check comes first so the Boolean is
            // never unboxed when null.
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            Boolean userSelectionState = categoryFilter.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            return new ArrayList<>(namesFilter.getUserNames());
        }
    },
    /**
     * Every method here gives the same result as USER, so only the constant itself tells the two
     * apart.
     */
    USER_NONE_ALL {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            Integer newSelectedMaximum = rangeFilter.getUserSelectedMaximum();
            return newSelectedMaximum == null ? rangeFilter.getDefaultMaximum() : newSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
            Integer newSelectedMinimum = rangeFilter.getUserSelectedMinimum();
            return newSelectedMinimum == null ? rangeFilter.getDefaultMinimum() : newSelectedMinimum;
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            Boolean userSelectionState = optionFilter.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            Boolean userSelectionState = categoryFilter.getUserSelectionState();
            return userSelectionState != null && userSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            return new ArrayList<>(namesFilter.getUserNames());
        }
    },
    /**
     * Uses the same null fallbacks as USER but reads the stored values, and it never yields names.
     */
    STORED {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            Integer newSelectedMaximum = rangeFilter.getStoredSelectedMaximum();
            return newSelectedMaximum == null ? rangeFilter.getDefaultMaximum() : newSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
            Integer newSelectedMinimum = rangeFilter.getStoredSelectedMinimum();
            return newSelectedMinimum == null ? rangeFilter.getDefaultMinimum() : newSelectedMinimum;
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            Boolean storedSelectionState = optionFilter.getStoredSelectionState();
            return storedSelectionState != null && storedSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            Boolean storedSelectionState = categoryFilter.getStoredSelectionState();
            return storedSelectionState != null && storedSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            return Collections.emptyList();
        }

    },
    /**
     * Uses the same null fallbacks as USER but reads the pre-filtering values, and it never yields
     * names.
     */
    PRE_FILTERING {
        @Override
        public int getSelectedMaximum(RangeFilter rangeFilter) {
            Integer newSelectedMaximum = rangeFilter.getPreFilteringSelectedMaximum();
            return newSelectedMaximum == null ? rangeFilter.getDefaultMaximum() : newSelectedMaximum;
        }

        @Override
        public int getSelectedMinimum(RangeFilter rangeFilter) {
            Integer newSelectedMinimum = rangeFilter.getPreFilteringSelectedMinimum();
            return newSelectedMinimum == null ? rangeFilter.getDefaultMinimum() : newSelectedMinimum;
        }

        @Override
        public boolean isSelected(OptionFilter optionFilter) {
            Boolean preFilteringSelectionState = optionFilter.getPreFilteringSelectionState();
            return preFilteringSelectionState != null && preFilteringSelectionState;
        }

        @Override
        public boolean isSelected(CategoryFilter categoryFilter) {
            Boolean preFilteringSelectionState = categoryFilter.getPreFilteringSelectionState();
            return preFilteringSelectionState != null && preFilteringSelectionState;
        }

        @Override
        public List<NameFilter> getNames(NamesFilter namesFilter) {
            return Collections.emptyList();
        }
    };

    /**
     * The return type is a primitive int, so a nullable source has to replace a null bound with
     * the default, since unboxing null would throw.
     */
    public abstract int getSelectedMaximum(RangeFilter rangeFilter);

    public abstract int getSelectedMinimum(RangeFilter rangeFilter);

    public abstract boolean isSelected(OptionFilter optionFilter);

    public abstract boolean isSelected(CategoryFilter categoryFilter);

    public abstract List<NameFilter> getNames(NamesFilter namesFilter);
}
