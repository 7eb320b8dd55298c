/*
 * Holds one on/off category option from the server and tracks which source decides whether it is
 * selected: the server's current value, its default, a stored value, a pre-filtering value or the
 * user. The server data is fixed at construction, while the client-side selection state changes;
 * isSelected delegates to the current SelectionSource, and the setters pick that source under a
 * priority where user choices outrank pre-filtering, which outranks stored values. The static
 * helpers apply the same checks to single filters and lists while tolerating nulls, compare old
 * and new copies to decide whether a user change should be reported, and test per-leg visibility
 * against a FilterBaseline.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;

import java.util.Collection;
import java.util.List;

public class CategoryFilter implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<CategoryFilter> CREATOR = new Creator<CategoryFilter>() {
        @Override
        public CategoryFilter createFromParcel(Parcel in) {
            return new CategoryFilter(in);
        }

        @Override
        public CategoryFilter[] newArray(int size) {
            return new CategoryFilter[size];
        }
    };

    private static final String CAN_T_APPLY_FILTERS = "can't apply filters; sizes don't match: ";

    /**
     * Null-tolerant form of isActive: a missing filter counts as inactive.
     */
    public static boolean isActive(@Nullable CategoryFilter categoryFilter) {
        return categoryFilter != null && categoryFilter.isActive();
    }

    /**
     * Returns true at the first active entry; an empty collection, or one holding only nulls,
     * gives false.
     */
    public static boolean isAnyActive(@NonNull Collection<CategoryFilter> categoryFilters) {
        for (CategoryFilter categoryFilter : categoryFilters) {
            if (isActive(categoryFilter)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnabled(@Nullable CategoryFilter categoryFilter) {
        return categoryFilter != null && categoryFilter.isEnabled();
    }

    /**
     * Stops at the first enabled entry; null entries count as disabled, so an empty or all-null
     * collection gives false.
     */
    public static boolean isAnyEnabled(@NonNull Collection<CategoryFilter> categoryFilters) {
        for (CategoryFilter categoryFilter : categoryFilters) {
            if (isEnabled(categoryFilter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls isSelected on each element directly, so every entry must be non-null; the first
     * selected one ends the scan.
     */
    public static boolean isAnySelected(@NonNull Collection<CategoryFilter> categoryFilters) {
        for (CategoryFilter categoryFilter : categoryFilters) {
            if (categoryFilter.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only the resulting selection, not which source produced it; if either side is null
     * there is nothing to compare and the result is false.
     */
    public static boolean isChanged(@Nullable CategoryFilter oldCategoryFilter, @Nullable CategoryFilter newCategoryFilter) {
        if (oldCategoryFilter == null || newCategoryFilter == null) {
            return false;
        }
        return oldCategoryFilter.isSelected() != newCategoryFilter.isSelected();
    }

    /**
     * Builds a selection event only for a user-driven change: returns null when either filter is
     * null, the selection did not flip, or the new filter's source is not USER. Example: old
     * unselected, new selected by the user with a server default of false gives FILTER_SELECTED
     * with preChecked false. Only the session, action, pre-checked flag and cabin code are filled;
     * the other arguments are null.
     */
    public static FilterSelectionPrototype generateFilterSelections(@NonNull String sessionId, @Nullable Integer searchCabinCode, @Nullable CategoryFilter oldCategoryFilter, @Nullable CategoryFilter newCategoryFilter) {
        // isChanged returning true guarantees newCategoryFilter is non-null before its
        // selectionType is read.
        if (!isChanged(oldCategoryFilter, newCategoryFilter) || newCategoryFilter.selectionType != SelectionSource.USER) {
            return null;
        }
        FilterAction filterAction = newCategoryFilter.isSelected() ? FilterAction.FILTER_SELECTED : FilterAction.FILTER_UNSELECTED;
        Boolean preChecked = newCategoryFilter.isSelectedByDefault();
        return new FilterSelectionPrototype(sessionId, filterAction, null, preChecked, null, null, searchCabinCode);
    }

    /**
     * Copies the client-side selection state from other into old and reports whether old's
     * selection flipped; false when either is null.
     */
    public static boolean merge(@Nullable CategoryFilter oldCategoryFilter, @Nullable CategoryFilter otherCategoryFilter) {
        if (oldCategoryFilter != null && otherCategoryFilter != null) {
            return oldCategoryFilter.mergeFrom(otherCategoryFilter);
        }
        return false;
    }

    /**
     * A null filter or null per-category flag imposes no constraint, so the entry shows.
     */
    public static boolean shows(@Nullable CategoryFilter categoryFilter, @Nullable Boolean showsByCategory, @NonNull FilterBaseline baseline) {
        return categoryFilter == null || showsByCategory == null || categoryFilter.shows(showsByCategory, baseline);
    }

    /**
     * Both lists are indexed by leg and must be the same length, otherwise this throws; only legs
     * from fromLeg onward are checked, and each must pass. Example: three legs with fromLeg 1
     * checks indices 1 and 2; if either list is null, everything shows.
     */
    public static boolean showsByLeg(@Nullable List<CategoryFilter> categoryFilters, @Nullable List<Boolean> showsByCategoryList, int fromLeg, @NonNull FilterBaseline baseline) {
        if (categoryFilters != null && showsByCategoryList != null) {
            if (categoryFilters.size() != showsByCategoryList.size()) {
                throw new IllegalStateException(CAN_T_APPLY_FILTERS + categoryFilters.size() + ", " + showsByCategoryList.size());
            }
            for (int i = fromLeg; i < categoryFilters.size(); i++) {
                if (!shows(categoryFilters.get(i), showsByCategoryList.get(i), baseline)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void reset(@Nullable CategoryFilter categoryFilter) {
        if (categoryFilter != null) {
            categoryFilter.reset();
        }
    }

    // Data

    @SerializedName("disabled")
    private final boolean disabled;
    @SerializedName("displayValue")
    private final String label;
    @SerializedName("price")
    private final Integer price;
    /**
     * Server-supplied current and default selection; the default is the reference that isActive,
     * setSelected and reset compare against.
     */
    @SerializedName("value")
    private final boolean serverSelectionState;
    @SerializedName("defaultValue")
    private final boolean serverDefaultSelectionState;

    /**
     * userSelectionState stays null unless a user choice differs from the server default;
     * selectionType names the source isSelected reads, while stored and pre-filtering values are
     * recorded even when not the active source.
     */
    private Boolean userSelectionState;
    private SelectionSource selectionType;
    protected Boolean storedSelectionState;
    protected Boolean preFilteringSelectionState;

    /**
     * Field-by-field copy; every field is a primitive, String, boxed value or enum, so the copy
     * shares no mutable state with other.
     */
    protected CategoryFilter(CategoryFilter other) {
        this.disabled = other.disabled;
        this.label = other.label;
        this.price = other.price;
        this.serverSelectionState = other.serverSelectionState;
        this.serverDefaultSelectionState = other.serverDefaultSelectionState;
        this.userSelectionState = other.userSelectionState;
        this.selectionType = other.selectionType;
        this.storedSelectionState = other.storedSelectionState;
        this.preFilteringSelectionState = other.preFilteringSelectionState;
    }

    /**
     * No-arg constructor Gson can use before filling the annotated fields by reflection, leaving
     * the client-side state at SERVER_CURRENT with no user, stored or pre-filtering value.
     */
    private CategoryFilter() {
        this.disabled = false;
        this.label = null;
        this.price = null;
        this.serverSelectionState = false;
        this.serverDefaultSelectionState = false;
        this.userSelectionState = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every later field.
     */
    private CategoryFilter(Parcel in) {
        this.disabled = ParcelUtils.readBoolean(in);
        this.label = in.readString();
        this.price = ParcelUtils.readInteger(in);
        this.serverSelectionState = ParcelUtils.readBoolean(in);
        this.serverDefaultSelectionState = ParcelUtils.readBoolean(in);
        this.userSelectionState = ParcelUtils.readBooleanObject(in);
        SelectionSource maybeSelectionType = ParcelUtils.readEnum(in, SelectionSource.class);
        // A missing enum falls back to SERVER_CURRENT so isSelected has a source to delegate to.
        if (maybeSelectionType != null) {
            this.selectionType = maybeSelectionType;
        } else {
            this.selectionType = SelectionSource.SERVER_CURRENT;
        }
        this.storedSelectionState = ParcelUtils.readBooleanObject(in);
        this.preFilteringSelectionState = ParcelUtils.readBooleanObject(in);
    }

    public CategoryFilter(boolean disabled, String label, Integer price, boolean serverSelectionState, boolean serverDefaultSelectionState) {
        this.disabled = disabled;
        this.label = label;
        this.price = price;
        this.serverSelectionState = serverSelectionState;
        this.serverDefaultSelectionState = serverDefaultSelectionState;
        this.userSelectionState = null;
        this.selectionType = SelectionSource.SERVER_CURRENT;
        this.storedSelectionState = null;
        this.preFilteringSelectionState = null;
    }

    /**
     * Takes over only the four client-side selection fields; this object's server data stays. The
     * result compares isSelected before and after, so a change of source that yields the same
     * value returns false.
     */
    public boolean mergeFrom(CategoryFilter newCategoryFilter) {
        boolean wasSelected = isSelected();
        this.userSelectionState = newCategoryFilter.userSelectionState;
        this.storedSelectionState = newCategoryFilter.storedSelectionState;
        this.preFilteringSelectionState = newCategoryFilter.preFilteringSelectionState;
        this.selectionType = newCategoryFilter.selectionType;
        return wasSelected != isSelected();
    }

    public String getLabel() {
        return label;
    }

    public Integer getPrice() {
        return price;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    /**
     * Active means enabled and differing from the server default. Example: default true and
     * currently deselected gives true; the same filter when disabled gives false.
     */
    public boolean isActive() {
        return !disabled && isSelected() != serverDefaultSelectionState;
    }

    public boolean isServerSelected() {
        return serverSelectionState;
    }

    public boolean isSelectedByDefault() {
        return serverDefaultSelectionState;
    }

    /**
     * Delegates entirely to selectionType with this filter, so the same field values can give
     * different results depending on the current source.
     */
    public boolean isSelected() {
        return selectionType.isSelected(this);
    }

    /**
     * Has no effect on a disabled filter, because setSelected ignores it.
     */
    public void toggle() {
        boolean isSelected = isSelected();
        setSelected(!isSelected);
    }

    /**
     * True when the baseline's selection for this filter differs from showsByCategory. Example:
     * baseline selected and showsByCategory false gives true; both true gives false.
     */
    public boolean shows(boolean showsByCategory, @NonNull FilterBaseline baseline) {
        return baseline.isSelected(this) != showsByCategory;
    }

    /**
     * Choosing the server default clears the user value and switches to SERVER_DEFAULT; choosing
     * the other value records it as a USER choice. Disabled filters keep their state.
     */
    public void setSelected(boolean selected) {
        if (!disabled) {
            if (selected == serverDefaultSelectionState) {
                userSelectionState = null;
                selectionType = SelectionSource.SERVER_DEFAULT;
            } else {
                userSelectionState = selected;
                selectionType = SelectionSource.USER;
            }
        }
    }

    /**
     * Unlike setSelected, this records the default as an explicit USER choice and ignores
     * disabled, so generateFilterSelections can still report a reset that flips the selection.
     */
    public void reset() {
        selectionType = SelectionSource.USER;
        userSelectionState = isSelectedByDefault();
    }

    public CategoryFilter deepCopy() {
        return new CategoryFilter(this);
    }

    /**
     * Always records the value, but makes STORED the active source only for an enabled filter not
     * already driven by USER, USER_NONE_ALL or pre-filtering.
     */
    public void setStoredSelected(boolean stored) {
        storedSelectionState = stored;
        if (!disabled && selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL && selectionType != SelectionSource.PRE_FILTERING) {
            selectionType = SelectionSource.STORED;
        }
    }

    /**
     * Pre-filtering overrides server and stored sources but not USER or USER_NONE_ALL; the value
     * is recorded either way.
     */
    public void setPreFilteringSelected(boolean selected) {
        preFilteringSelectionState = selected;
        if (!disabled && selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL) {
            selectionType = SelectionSource.PRE_FILTERING;
        }
    }

    @Nullable
    public Boolean getUserSelectionState() {
        return userSelectionState;
    }

    @Nullable
    public Boolean getStoredSelectionState() {
        return storedSelectionState;
    }

    @Nullable
    public Boolean getPreFilteringSelectionState() {
        return preFilteringSelectionState;
    }

    public SelectionSource getSelectionType() {
        return selectionType;
    }

    /**
     * Sets all four client-side fields directly, bypassing the disabled check and the source
     * priority the setters apply.
     */
    public void internalUserSelectionStateFiddle(Boolean userStored, Boolean storedSelected, Boolean preFiltering, SelectionSource selectionSource) {
        this.userSelectionState = userStored;
        this.storedSelectionState = storedSelected;
        this.preFilteringSelectionState = preFiltering;
        this.selectionType = selectionSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, disabled);
        dest.writeString(label);
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeBoolean(dest, serverSelectionState);
        ParcelUtils.writeBoolean(dest, serverDefaultSelectionState);
        ParcelUtils.writeBooleanObject(dest, userSelectionState);
        ParcelUtils.writeEnum(dest, selectionType);
        ParcelUtils.writeBooleanObject(dest, storedSelectionState);
        ParcelUtils.writeBooleanObject(dest, preFilteringSelectionState);
    }
}
