/*
 * Models one selectable option of a search filter. It holds the server data for the option (value,
 * label, price, count, image, disabled flag, current and default selection) beside competing user,
 * stored and pre-filtering selection states. selectionType records which source is in effect and
 * isSelected delegates to it. The setters decide which source may replace which: stored and
 * pre-filtering updates never replace a user or all/none source, and a stored update never
 * replaces a pre-filtering one. Static helpers work on single filters, lists and per-leg lists of
 * lists, and they test enabled or active state, decide whether a result shows, reset and merge
 * selections between copies, and build change records for user toggles.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;

import java.util.Collection;
import java.util.List;

public class OptionFilter implements Parcelable, Comparable<OptionFilter> {

    public static final Parcelable.Creator<OptionFilter> CREATOR = new Parcelable.Creator<OptionFilter>() {

        @Override
        public OptionFilter createFromParcel(Parcel in) {
            return new OptionFilter(in);
        }

        @Override
        public OptionFilter[] newArray(int size) {
            return new OptionFilter[size];
        }
    };

    @SerializedName("disabled")
    private final boolean disabled;

    @SerializedName("value")
    private final String value;

    @SerializedName("valueDisplay")
    private final String label;

    @SerializedName("price")
    private final Integer price;

    @SerializedName("selected")
    private final boolean serverSelectionState;

    @SerializedName("defaultValue")
    private final boolean serverDefaultSelectionState;

    /**
     * The user override; null means the user has set nothing, and setSelectedOverrideDisabled sets
     * it back to null when the choice equals the server default.
     */
    protected Boolean userSelectionState;

    @SerializedName("count")
    private final Integer count;

    @SerializedName("imageUrl")
    private final String imageUrl;

    /**
     * Names the selection source now in effect. Every constructor starts it at SERVER_CURRENT, and
     * isSelected asks this value for the answer.
     */
    protected SelectionSource selectionType;

    /**
     * The last value passed to setStoredSelected, kept even when the source is not switched to
     * STORED.
     */
    protected Boolean storedSelectionState;

    /**
     * The last value passed to setPreFilteringSelected, kept even when the source is not switched
     * to PRE_FILTERING.
     */
    protected Boolean preFilteringSelectionState;

    /**
     * Leaves every server field empty except count; it is protected, so only subclasses and
     * same-package code can build such a filter.
     */
    protected OptionFilter(Integer count) {
        this.disabled = false;
        this.value = null;
        this.label = null;
        this.price = null;
        this.serverSelectionState = false;
        this.serverDefaultSelectionState = false;
        this.userSelectionState = null;
        this.count = count;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.imageUrl = null;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
    }

    public OptionFilter(boolean disabled, String value, String label, Integer price, boolean serverSelectionState, boolean serverDefaultSelectionState, Integer count, String imageUrl) {
        this.disabled = disabled;
        this.value = value;
        this.label = label;
        this.price = price;
        this.serverSelectionState = serverSelectionState;
        this.serverDefaultSelectionState = serverDefaultSelectionState;
        this.count = count;
        this.imageUrl = imageUrl;
        this.userSelectionState = null;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A null source in the parcel
     * falls back to SERVER_CURRENT, so this path never leaves selectionType null for isSelected to
     * dereference.
     */
    protected OptionFilter(Parcel in) {
        disabled = ParcelUtils.readBoolean(in);
        value = in.readString();
        label = in.readString();
        price = ParcelUtils.readInteger(in);
        serverSelectionState = ParcelUtils.readBoolean(in);
        serverDefaultSelectionState = ParcelUtils.readBoolean(in);
        userSelectionState = ParcelUtils.readBooleanObject(in);
        count = ParcelUtils.readInteger(in);
        SelectionSource sourceType = ParcelUtils.readEnum(in, SelectionSource.class);
        selectionType = sourceType == null ? SelectionSource.SERVER_CURRENT : sourceType;
        imageUrl = in.readString();
        storedSelectionState = ParcelUtils.readBooleanObject(in);
        preFilteringSelectionState = ParcelUtils.readBooleanObject(in);
    }

    protected OptionFilter() {
        this.disabled = false;
        this.value = null;
        this.label = null;
        this.price = null;
        this.serverSelectionState = false;
        this.serverDefaultSelectionState = false;
        this.userSelectionState = null;
        this.count = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.imageUrl = null;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
    }

    /**
     * Copies every field by reference. All of them are immutable values, boxed primitives or an
     * enum, so the copy's selection can change without touching the original.
     */
    protected OptionFilter(OptionFilter other) {
        this.disabled = other.disabled;
        this.value = other.value;
        this.label = other.label;
        this.price = other.price;
        this.serverSelectionState = other.serverSelectionState;
        this.serverDefaultSelectionState = other.serverDefaultSelectionState;
        this.userSelectionState = other.userSelectionState;
        this.count = other.count;
        this.selectionType = other.selectionType;
        this.imageUrl = other.imageUrl;
        this.storedSelectionState = other.storedSelectionState;
        this.preFilteringSelectionState = other.preFilteringSelectionState;
    }

    @NonNull
    public OptionFilter deepCopy() {
        return new OptionFilter(this);
    }

    /**
     * Returns a change record only when the updated filter's source is USER and its selection
     * differs from the original; otherwise it returns null. Example: original unselected and
     * updated selected by the user gives FILTER_SELECTED with the option value and its default
     * flag, while a stored or pre-filtering change gives null. unitNumber passes through
     * unchanged.
     */
    static FilterSelectionPrototype buildSelectionChange(@NonNull String searchId, @Nullable Integer unitNumber, @Nullable OptionFilter originalFilter, @NonNull OptionFilter updatedFilter) {
        if (updatedFilter.isUserSelected() && isChanged(originalFilter, updatedFilter)) {
            FilterAction action = updatedFilter.isSelected() ? FilterAction.FILTER_SELECTED : FilterAction.FILTER_UNSELECTED;
            return new FilterSelectionPrototype(searchId, action, updatedFilter.getValue(), updatedFilter.isSelectedByDefault(), null, null, unitNumber);
        }
        return null;
    }

    /**
     * A null on either side counts as unchanged, so a filter with no original never produces a
     * change record.
     */
    public static boolean isChanged(@Nullable OptionFilter originalFilter, @Nullable OptionFilter updatedFilter) {
        return originalFilter != null && updatedFilter != null && originalFilter.isSelected() != updatedFilter.isSelected();
    }

    /**
     * @param filter The object to inspect.
     * @return true if the specified object is an enabled filter, false otherwise.
     */
    public static boolean isEnabled(@Nullable OptionFilter filter) {
        return filter != null && filter.isEnabled();
    }

    /**
     * @param filter The object to inspect.
     * @return true if the specified object is an active (enabled and differing from its default selection) filter, false otherwise.
     */
    public static boolean isActive(@Nullable OptionFilter filter) {
        return filter != null && filter.isActive();
    }

    /**
     * @param filters The list of filters to inspect.
     * @return true if any of the specified filters are enabled, false otherwise.
     */
    public static boolean isAnyEnabled(Collection<? extends OptionFilter> filters) {
        if (filters != null) {
            for (OptionFilter filter : filters) {
                if (isEnabled(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param filtersByLeg The list of filter lists to inspect (grouped by leg).
     * @return true if any of the specified filters are enabled, false otherwise.
     */
    public static <T extends OptionFilter> boolean isAnyEnabledList(List<List<T>> filtersByLeg) {
        if (filtersByLeg != null) {
            for (List<T> filters : filtersByLeg) {
                if (isAnyEnabled(filters)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any null input means the filter restricts nothing and the result is shown; otherwise the
     * rule decides.
     */
    public static boolean shows(List<? extends OptionFilter> selectedFilters, List<Integer> allFilterValues, FilterSetting.ShowRule rule, FilterBaseline baseline) {
        return selectedFilters == null || allFilterValues == null || rule == null || rule.shows(selectedFilters, allFilterValues, baseline);
    }

    public static <T extends OptionFilter> boolean showsByLeg(final List<List<T>> selectedFiltersByLeg, List<List<Integer>> allFilterValuesByLeg, final FilterSetting.ShowRule rule, final FilterBaseline baseline) {
        return showsByLeg(selectedFiltersByLeg, allFilterValuesByLeg, rule, 0, baseline);
    }

    /**
     * Every leg from startIndex on must show the result (logical AND), and legs before startIndex
     * are skipped. Example: three legs with startIndex 1 checks legs 1 and 2 only. A null argument
     * shows everything, and outer lists of different sizes throw IllegalStateException even if
     * startIndex would skip the extra legs.
     */
    public static <T extends OptionFilter> boolean showsByLeg(final List<List<T>> selectedFiltersByLeg, final List<List<Integer>> allFilterValuesByLeg, final FilterSetting.ShowRule rule, int startIndex, final FilterBaseline baseline) {
        if (selectedFiltersByLeg == null || allFilterValuesByLeg == null || rule == null) {
            return true;
        }
        if (selectedFiltersByLeg.size() != allFilterValuesByLeg.size()) {
            throw new IllegalStateException("can't apply filters; sizes don't match: " + selectedFiltersByLeg.size() + ", " + allFilterValuesByLeg.size());
        }
        for (int i = startIndex; i < selectedFiltersByLeg.size(); i++) {
            List<T> selectedFilters = selectedFiltersByLeg.get(i);
            List<Integer> allValues = allFilterValuesByLeg.get(i);
            boolean shows = shows(selectedFilters, allValues, rule, baseline);
            if (!shows) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null lists and null entries are skipped.
     */
    public static void resetAll(List<? extends OptionFilter> optionFilters) {
        if (optionFilters != null) {
            for (OptionFilter filter : optionFilters) {
                OptionFilter.reset(filter);
            }
        }
    }

    public static <T extends OptionFilter> void resetAllLists(List<List<T>> optionFilters) {
        if (optionFilters != null) {
            for (List<T> list : optionFilters) {
                resetAll(list);
            }
        }
    }

    /**
     * Resets this filter to its default server-supplied state (DEFAULT).
     *
     * @param filter the object to reset
     */
    public static void reset(OptionFilter filter) {
        if (filter != null) {
            filter.reset();
        }
    }

    /**
     * Copies the selection state of filter2 into filter1 when both have the same value.
     *
     * @return {@code true} if the selection of filter1 changed; {@code false} if not.
     */
    public static boolean mergeIfValuesMatch(OptionFilter filter1, OptionFilter filter2) {
        // Filters are paired by value alone, so their labels, prices and disabled flags may
        // differ.
        if (filter1 != null
                && filter2 != null
                && EqualityUtils.eq(filter1.value, filter2.value)) {
            return filter1.mergeFrom(filter2);
        }
        return false;
    }

    /**
     * Merges the selection state of every filter in list2 into the filters of list1 with the same value.
     */
    public static boolean mergeListsWhereValuesMatch(List<? extends OptionFilter> list1, List<? extends OptionFilter> list2) {
        // Compares every pair, so the work grows with the size of list1 times the size of list2.
        // If list2 holds several filters with the value of one list1 filter, each merges in turn
        // and the last decides the final state. Returns true if any single merge changed a
        // selection.
        if (list1 != null && list2 != null) {
            boolean anyChanged = false;

            for (OptionFilter filter1 : list1) {
                for (OptionFilter filter2 : list2) {
                    boolean changed = mergeIfValuesMatch(filter1, filter2);
                    if (changed || anyChanged) {
                        anyChanged = true;
                    }
                }
            }
            return anyChanged;
        }
        return false;
    }

    /**
     * Merges the filter lists leg by leg; both lists must have the same number of legs.
     */
    public static <T extends OptionFilter> boolean mergeListsWhereValuesMatchByLeg(List<List<T>> list1, List<List<T>> list2) {
        // Merges leg i of list2 into leg i of list1. Null outer lists do nothing, differing leg
        // counts throw IllegalStateException, and the result is true if any leg changed.
        if (list1 != null && list2 != null) {
            if (list1.size() != list2.size()) {
                throw new IllegalStateException("can't merge; sizes don't match: " + list1.size() + ", " + list2.size());
            }
            boolean anyChanged = false;

            for (int i = 0; i < list1.size(); i++) {
                List<T> filters1 = list1.get(i);
                List<T> filters2 = list2.get(i);
                boolean changed = mergeListsWhereValuesMatch(filters1, filters2);
                if (changed || anyChanged) {
                    anyChanged = true;
                }
            }
            return anyChanged;
        }
        return false;
    }

    /**
     * A missing count reads as 0.
     */
    public int getCount() {
        return (count == null) ? 0 : count;
    }

    public boolean getServerSelectionState() {
        return serverSelectionState;
    }

    public boolean getServerSelectionDefaultState() {
        return serverDefaultSelectionState;
    }

    public Integer getPrice() {
        return price;
    }

    public SelectionSource getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(SelectionSource sourceType) {
        this.selectionType = sourceType;
    }

    @VisibleForTesting
    public Boolean getUserSelectionState() {
        return userSelectionState;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    /**
     * Delegates to selectionType, so the same stored fields can give a different answer once the
     * source changes.
     */
    public boolean isSelected() {
        return selectionType.isSelected(this);
    }

    /**
     * Active means enabled and selected differently from the server default, so a disabled filter
     * is never active, whatever its selection.
     */
    public boolean isActive() {
        return !disabled && isSelected() != serverDefaultSelectionState;
    }

    public boolean isSelectedByDefault() {
        return serverDefaultSelectionState;
    }

    public boolean isServerSelected() {
        return serverSelectionState;
    }

    public boolean isUserSelected() {
        return selectionType == SelectionSource.USER;
    }

    /**
     * A disabled filter ignores the call, so toggle has no effect on it.
     */
    public void setSelected(boolean selected) {
        if (!disabled) {
            setSelectedOverrideDisabled(selected);
        }
    }

    /**
     * Choosing the server default drops the override and marks SERVER_DEFAULT; any other choice is
     * stored as a USER override. Example: with default false, passing true sets USER and
     * userSelectionState true, and passing false afterwards puts it back to null under
     * SERVER_DEFAULT.
     */
    public void setSelectedOverrideDisabled(boolean overrideSelected) {
        if (overrideSelected == serverDefaultSelectionState) {
            userSelectionState = null;
            selectionType = SelectionSource.SERVER_DEFAULT;
        } else {
            userSelectionState = overrideSelected;
            selectionType = SelectionSource.USER;
        }
    }

    /**
     * Puts the filter into override state ALL/NONE, which behaves like user override but ignores
     * the "disabled" state.
     *
     * @param isSelected
     *         true if setting the filter as ALL filter (select all)
     */
    public void setAllNoneOverrideDisabled(boolean isSelected) {
        // Unlike setSelectedOverrideDisabled, the value is kept even when it equals the server
        // default.
        this.userSelectionState = isSelected;
        this.selectionType = SelectionSource.USER_NONE_ALL;
    }

    /**
     * Overrides user selection state, but ignores a disabled filter.
     *
     * @param isSelected
     *         true if setting the filter as ALL filter (select all)
     */
    public void setAllOrNone(boolean isSelected) {
        if (!disabled) {
            setAllNoneOverrideDisabled(isSelected);
        }
    }

    /**
     * Propagate a stored filter.
     */
    public void setStoredSelected(boolean overrideSelected) {
        // The stored value is always kept, even on a disabled filter. The source switches to
        // STORED only for an enabled filter whose source is not USER, USER_NONE_ALL or
        // PRE_FILTERING, so an earlier user or pre-filtering choice wins.
        this.storedSelectionState = overrideSelected;

        if (!disabled) {
            if (this.selectionType != SelectionSource.USER
                    && this.selectionType != SelectionSource.USER_NONE_ALL
                    && this.selectionType != SelectionSource.PRE_FILTERING) {

                this.selectionType = SelectionSource.STORED;
            }
        }
    }

    /**
     * Propagate a pre-filtering filter.
     */
    public void setPreFilteringSelected(boolean overrideSelected) {
        // The value is kept in the same way. Pre-filtering replaces any source except USER and
        // USER_NONE_ALL, so it can take over from STORED but not from a user choice.
        this.preFilteringSelectionState = overrideSelected;

        if (!disabled) {
            if (this.selectionType != SelectionSource.USER
                    && this.selectionType != SelectionSource.USER_NONE_ALL) {

                this.selectionType = SelectionSource.PRE_FILTERING;
            }
        }
    }

    /**
     * Sets the three fields directly, with no disabled check and none of the source-priority
     * rules.
     */
    @VisibleForTesting
    public void internalUserSelectionStateFiddle(Boolean userSelectionState, Boolean storedSelectionState, SelectionSource type) {
        this.userSelectionState = userSelectionState;
        this.storedSelectionState = storedSelectionState;
        this.selectionType = type;
    }

    @VisibleForTesting
    public Boolean getStoredSelectionState() {
        return storedSelectionState;
    }

    @VisibleForTesting
    public Boolean getPreFilteringSelectionState() {
        return preFilteringSelectionState;
    }

    /**
     * Flips the effective selection through setSelected, so the disabled check and the
     * default-clearing rule of setSelectedOverrideDisabled both apply.
     */
    public void toggle() {
        setSelected(!isSelected());
    }

    /**
     * Resets this filter to its default server-supplied state (DEFAULT).
     */
    public void reset() {
        // Marks the source as USER holding the server default value, so isUserSelected becomes
        // true and later stored or pre-filtering updates will not replace it.
        selectionType = SelectionSource.USER;
        userSelectionState = serverDefaultSelectionState;
    }

    /**
     * Retain state from other filter, excluding anything instance specific.
     */
    public boolean mergeFrom(OptionFilter other) {
        // Copies the user state, stored state and source, but not preFilteringSelectionState or
        // any server field. The result compares isSelected before and after, so it is true only
        // when the effective selection flipped.
        boolean wasSelected = isSelected();
        this.userSelectionState = other.userSelectionState;
        this.storedSelectionState = other.storedSelectionState;
        this.selectionType = other.selectionType;
        return wasSelected != isSelected();
    }

    @Override
    public int compareTo(@NonNull OptionFilter another) {
        // Orders by label ignoring case, with null labels first; two null labels compare as equal.
        if (label == null) {
            return another.label == null ? 0 : -1;
        } else if (another.label == null) {
            return 1;
        }
        return label.compareToIgnoreCase(another.label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || EqualityUtils.differentClasses(this, other)) {
            return false;
        }

        final OptionFilter that = (OptionFilter) other;

        // count and selectionType take no part in equality, and hashCode hashes the same fields,
        // so equal filters always hash alike. Two filters that differ only in source or count
        // compare as equal.
        return EqualityUtils.eq(disabled, that.disabled)
                && EqualityUtils.eq(this.value, that.value)
                && EqualityUtils.eq(this.label, that.label)
                && EqualityUtils.eq(this.price, that.price)
                && EqualityUtils.eq(this.serverSelectionState, that.serverSelectionState)
                && EqualityUtils.eq(this.serverDefaultSelectionState, that.serverDefaultSelectionState)
                && EqualityUtils.eq(this.userSelectionState, that.userSelectionState)
                && EqualityUtils.eq(this.imageUrl, that.imageUrl)
                && EqualityUtils.eq(this.storedSelectionState, that.storedSelectionState)
                && EqualityUtils.eq(this.preFilteringSelectionState, that.preFilteringSelectionState);

    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, disabled);
        hash = HashCodeUtils.updateHash(hash, value);
        hash = HashCodeUtils.updateHash(hash, label);
        hash = HashCodeUtils.updateHash(hash, price);
        hash = HashCodeUtils.updateHash(hash, serverSelectionState);
        hash = HashCodeUtils.updateHash(hash, serverDefaultSelectionState);
        hash = HashCodeUtils.updateHash(hash, imageUrl);
        hash = HashCodeUtils.updateHash(hash, userSelectionState);
        hash = HashCodeUtils.updateHash(hash, storedSelectionState);
        hash = HashCodeUtils.updateHash(hash, preFilteringSelectionState);
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the Parcel constructor reads back.
        ParcelUtils.writeBoolean(dest, disabled);
        dest.writeString(value);
        dest.writeString(label);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeBoolean(dest, serverSelectionState);
        ParcelUtils.writeBoolean(dest, serverDefaultSelectionState);
        ParcelUtils.writeBooleanObject(dest, userSelectionState);
        ParcelUtils.writeInteger(dest, count);
        ParcelUtils.writeEnum(dest, selectionType);
        dest.writeString(imageUrl);
        ParcelUtils.writeBooleanObject(dest, storedSelectionState);
        ParcelUtils.writeBooleanObject(dest, preFilteringSelectionState);
    }

}
