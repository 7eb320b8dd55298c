/*
 * Base for parcelable sets of search filters. It compares server and local option lists, marks
 * "your filters" entries as selected when all their filter selections match the current state,
 * applies a FilterSelection to option, ranged-option, category and range filters, and builds
 * selection-change prototypes when options were changed by the user. Deep copies are made by
 * writing the object to a Parcel and reading it back. Subclasses supply reset, deepCopy and
 * usually isFilterSelectionSelected, and lastChangeSource records the source of the latest change,
 * starting at OTHER.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class StreamingFilterData implements Parcelable {

    /**
     * Returns true only when both lists hold the same set of values and at least one pair matched
     * by value differs according to OptionFilter.isChanged. A null list, or an added or removed
     * option, gives false: server {a,b} against local {a,b,c} is not counted as a change.
     */
    public static boolean isOptionFilterCollectionChanged(Collection<? extends OptionFilter> serverFilters, Collection<? extends OptionFilter> localFilters) {
        if (serverFilters == null || localFilters == null) {
            return false;
        }

        // Map the filters by value and check that the collection of values is identical
        Map<String, OptionFilter> localOptionFilterMap = new HashMap<>(localFilters.size());
        for (OptionFilter localFilter : localFilters) {
            // Options that share a value collapse into one map entry, and the last one wins.
            localOptionFilterMap.put(localFilter.getValue(), localFilter);
        }
        Map<String, OptionFilter> serverOptionFilterMap = new HashMap<>(serverFilters.size());
        for (OptionFilter serverFilter : serverFilters) {
            serverOptionFilterMap.put(serverFilter.getValue(), serverFilter);
        }
        if (!serverOptionFilterMap.keySet().equals(localOptionFilterMap.keySet())) {
            return false;
        }

        // Check if any option filters have changed in the new collection
        for (Entry<String, OptionFilter> serverOptionFilterEntry : serverOptionFilterMap.entrySet()) {
            OptionFilter localOptionFilter = localOptionFilterMap.get(serverOptionFilterEntry.getKey());
            OptionFilter serverOptionFilter = serverOptionFilterEntry.getValue();
            if (OptionFilter.isChanged(localOptionFilter, serverOptionFilter)) {
                return true;
            }
        }

        return false;
    }

    protected FilterSource lastChangeSource = FilterSource.OTHER;

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public abstract void reset();

    public abstract StreamingFilterData deepCopy();

    protected boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        // Unless a subclass overrides this, no selection counts as selected, so
        // isFilterSelectionListSelected is false for any non-empty list.
        return false;
    }

    public final boolean isFilterSelectionListSelected(List<FilterSelection> filterSelections) {
        // An empty list counts as selected and returns true, while a null list makes the for-each
        // throw NullPointerException.
        for (FilterSelection filterSelection : filterSelections) {
            if (!isFilterSelectionSelected(filterSelection)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rewrites the caller's list in place, so it has to be modifiable: each entry is replaced by
     * whatever its setSelected returns, and null entries and the order are kept.
     */
    public final void adjustYourFilters(List<StreamingPollYourFiltersEntry> yourFiltersEntries) {
        if (yourFiltersEntries.isEmpty()) {
            return;
        }

        List<StreamingPollYourFiltersEntry> selectionAdjustedEntries = new ArrayList<>();

        for (StreamingPollYourFiltersEntry entry : yourFiltersEntries) {
            if (entry == null) {
                selectionAdjustedEntries.add(null);
            } else {
                boolean entrySelected = isFilterSelectionListSelected(entry.getFilterSelections());
                selectionAdjustedEntries.add(entry.setSelected(entrySelected));
            }
        }

        // The replacements are gathered first and swapped in afterwards, so the loop never walks a
        // list that is being changed.
        yourFiltersEntries.clear();
        yourFiltersEntries.addAll(selectionAdjustedEntries);
    }

    /**
     * A null selected value is never selected. SELECT_ONLY needs the matching options selected and
     * every other option unselected, so an empty list passes. FILTER_SELECTED and
     * FILTER_UNSELECTED judge only the first option with that value, and no match gives false, as
     * does any other action.
     */
    protected final boolean isOptionFilterListSelectionSelected(FilterAction action, String selectedValue, List<? extends OptionFilter> optionFilters) {
        if (selectedValue == null) {
            return false;
        }

        switch (action) {
            case SELECT_ONLY:
                for (OptionFilter optionFilter : optionFilters) {
                    // There is a mismatch when the value matches but the option is unselected, or
                    // when the value differs but the option is selected; with a selected, b
                    // unselected and value a the check passes, but it fails if b is selected too.
                    if (optionFilter.getValue().equals(selectedValue) != optionFilter.isSelected()) {
                        return false;
                    }
                }
                return true;
            case FILTER_SELECTED:
                for (OptionFilter optionFilter : optionFilters) {
                    if (optionFilter.getValue().equals(selectedValue)) {
                        return optionFilter.isSelected();
                    }
                }
                break;
            case FILTER_UNSELECTED:
                for (OptionFilter optionFilter : optionFilters) {
                    if (optionFilter.getValue().equals(selectedValue)) {
                        return !optionFilter.isSelected();
                    }
                }
                break;
        }

        return false;
    }

    /**
     * The maximum and minimum are indices into getValues(). For example, with values
     * {0,50,100,150} and a selected maximum of 2 (100), MAXIMUM_CHANGED_IN_RANGE holds for 120 but
     * not for 80. MINIMUM_CHANGED_IN_RANGE needs the value at the minimum index to be at least the
     * given value.
     */
    protected final boolean isRangeFilterSelectionSelected(FilterAction action, String selectedValueString, RangeFilter rangeFilter) {
        int selectedValue;
        try {
            selectedValue = Integer.parseInt(selectedValueString);
        } catch (Exception e) {
            return false;
        }

        int[] values = rangeFilter.getValues();
        if (values == null) {
            return false;
        }

        if (action == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
            return values[rangeFilter.getSelectedMaximum()] <= selectedValue;
        } else if (action == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            return values[rangeFilter.getSelectedMinimum()] >= selectedValue;
        }

        return false;
    }

    /**
     * If resetFilters is set, or the selection did not come from the streaming widget, the options
     * involved are reset instead of set. SELECT_ONLY involves every option and leaves only those
     * with the matching value selected. Other actions involve only the first option with the
     * matching value.
     */
    protected final void applySelectionToOptionFilterList(FilterSelection filterSelection, boolean fromStreamingWidget, boolean resetFilters, List<? extends OptionFilter> optionFilters) {
        if (filterSelection.getAction() == FilterAction.SELECT_ONLY) {
            for (OptionFilter optionFilter : optionFilters) {
                if (resetFilters || !fromStreamingWidget) {
                    optionFilter.reset();
                } else {
                    boolean selectionAvailable = optionFilter.getValue().equals(filterSelection.getSelectedValue());
                    optionFilter.setSelected(selectionAvailable);
                }
            }
        } else {
            for (OptionFilter optionFilter : optionFilters) {
                if (optionFilter.getValue().equals(filterSelection.getSelectedValue())) {
                    if (resetFilters || !fromStreamingWidget) {
                        optionFilter.reset();
                    } else {
                        // Only FILTER_SELECTED selects, and FILTER_UNSELECTED or any other action
                        // deselects.
                        boolean selectionAvailable = (filterSelection.getAction() == FilterAction.FILTER_SELECTED);
                        optionFilter.setSelected(selectionAvailable);
                    }
                    // Stopping at the first match leaves any later option with the same value
                    // untouched.
                    break;
                }
            }
        }
    }

    /**
     * Every option is visited. SELECT_ONLY and FILTER_SELECTED both select the options that match
     * and deselect all the others, FILTER_UNSELECTED deselects only the matches, and any other
     * action changes nothing unless a reset applies.
     */
    protected final void applySelectionToRangedOptionFilterList(FilterSelection filterSelection, boolean fromStreamingWidget, boolean resetFilters, List<? extends OptionFilter> optionFilters) {
        for (OptionFilter optionFilter : optionFilters) {
            if (resetFilters || !fromStreamingWidget) {
                optionFilter.reset();
            } else {
                switch (filterSelection.getAction()) {
                    case SELECT_ONLY:
                    case FILTER_SELECTED:
                        boolean selectionAvailable = optionFilter.getValue().equals(filterSelection.getSelectedValue());
                        optionFilter.setSelected(selectionAvailable);
                        break;
                    case FILTER_UNSELECTED:
                        if (optionFilter.getValue().equals(filterSelection.getSelectedValue())) {
                            optionFilter.setSelected(false);
                        }
                        break;
                }
            }
        }
    }

    protected final void applySelectionToCategoryFilter(boolean fromStreamingWidget, boolean resetFilters, CategoryFilter categoryFilter) {
        if (resetFilters || !fromStreamingWidget) {
            categoryFilter.reset();
        } else {
            // The selected value plays no part here, because a category from the widget is simply
            // selected.
            categoryFilter.setSelected(true);
        }
    }

    protected final void applySelectionToRangeFilter(FilterSelection filterSelection, boolean fromStreamingWidget, boolean resetFilters, RangeFilter rangeFilter, boolean setFiltersToServerDefaults) {
        // The reset comes first, so with server defaults requested the widget value is applied on
        // top of a freshly reset filter.
        if (resetFilters || setFiltersToServerDefaults) {
            rangeFilter.reset();
        }

        if (resetFilters) {
            return;
        }

        int selectedValue;
        try {
            selectedValue = Integer.parseInt(filterSelection.getSelectedValue());
        } catch (Exception e) {
            // An unparseable value stops here, after any reset has already happened.
            return;
        }

        if (setFiltersToServerDefaults) {
            rangeFilter.setSelectedMinimum(rangeFilter.getDefaultMinimum());
            rangeFilter.setSelectedMaximum(rangeFilter.getDefaultMaximum());
        }

        final int[] values = rangeFilter.getValues();
        switch (filterSelection.getAction()) {
            case MINIMUM_CHANGED_IN_RANGE:
                if (!fromStreamingWidget) {
                    rangeFilter.setSelectedMinimum(rangeFilter.getDefaultMinimum());
                } else {
                    // This sets the minimum to the index just before the first value above the
                    // selection. With values {0,50,100,150} and 60, index 2 is the first above, so
                    // the minimum becomes 1 (50). A value of 200 matches nothing and leaves the
                    // minimum unchanged.
                    for (int index = 0; index < values.length; index++) {
                        if (values[index] > selectedValue) {
                            rangeFilter.setSelectedMinimum((index != 0) ? index - 1 : index);
                            break;
                        }
                    }
                }
                break;
            case MAXIMUM_CHANGED_IN_RANGE:
                if (!fromStreamingWidget) {
                    rangeFilter.setSelectedMaximum(rangeFilter.getDefaultMaximum());
                } else {
                    // Scanning from the top, this sets the maximum to the index just after the
                    // first value below the selection. With values {0,50,100,150} and 60, index 1
                    // (50) matches, so the maximum becomes 2 (100). A value of -5 matches nothing
                    // and leaves the maximum unchanged.
                    for (int index = values.length - 1; index >= 0; index--) {
                        if (values[index] < selectedValue) {
                            rangeFilter.setSelectedMaximum((index != values.length - 1) ? index + 1 : index);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public FilterSource getLastChangeSource() {
        return lastChangeSource;
    }

    public void setLastChangeSource(FilterSource lastChangeSource) {
        this.lastChangeSource = lastChangeSource;
    }

    /**
     * The copy holds exactly what writeToParcel writes and the creator reads. Rewinding to
     * position 0 is needed because the creator would otherwise start reading at the end of the
     * written data.
     */
    protected final <K extends StreamingFilterData> K deepCopy(Creator<K> creator) {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        K newInstance = creator.createFromParcel(parcel);
        parcel.recycle();
        return newInstance;
    }

    /**
     * Returns an empty list when either collection is null, when no new option is selected by the
     * user, or when the two value sets differ. Otherwise it holds one prototype for each value
     * where buildSelectionChange returns non-null, in HashMap iteration order, which is not
     * defined.
     */
    protected List<FilterSelectionPrototype> generateOptionFilterCollectionFilterSelections(String filterId, Integer carrierId, Collection<? extends OptionFilter> oldOptionFilters, Collection<? extends OptionFilter> newOptionFilters) {
        List<FilterSelectionPrototype> filterSelections = new ArrayList<>();

        if (oldOptionFilters == null || newOptionFilters == null) {
            return filterSelections;
        }

        // Map the filters by value
        Map<String, OptionFilter> oldOptionFilterMap = new HashMap<>(oldOptionFilters.size());
        for (OptionFilter oldFilter : oldOptionFilters) {
            oldOptionFilterMap.put(oldFilter.getValue(), oldFilter);
        }
        Map<String, OptionFilter> newOptionFilterMap = new HashMap<>(newOptionFilters.size());
        boolean isUserSelected = false;
        for (OptionFilter filter : newOptionFilters) {
            newOptionFilterMap.put(filter.getValue(), filter);
            if (filter.isUserSelected()) {
                isUserSelected = true;
            }
        }

        // Quick-exit
        if (!isUserSelected || !newOptionFilterMap.keySet().equals(oldOptionFilterMap.keySet())) {
            return filterSelections;
        }

        // Create the filter selections
        for (Entry<String, OptionFilter> newOptionFilterEntry : newOptionFilterMap.entrySet()) {
            OptionFilter oldOptionFilter = oldOptionFilterMap.get(newOptionFilterEntry.getKey());
            OptionFilter newOptionFilter = newOptionFilterEntry.getValue();
            FilterSelectionPrototype selection = OptionFilter.buildSelectionChange(filterId, carrierId, oldOptionFilter, newOptionFilter);
            if (selection != null) {
                filterSelections.add(selection);
            }
        }

        return filterSelections;
    }
}
