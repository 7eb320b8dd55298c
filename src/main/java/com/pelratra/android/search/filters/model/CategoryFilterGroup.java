/*
 * Treats a list of CategoryFilter instances sharing one label as a single choice. The label must
 * be identical across members, the price is the lowest one found, and selection is read from
 * enabled members when any exist, falling back to all members only when every member is disabled.
 * setSelected pushes one value to every member, and equality, hashing and Parcel transport all
 * work on the list.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.util.EqualityUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoryFilterGroup implements Parcelable {

    public static final Creator<CategoryFilterGroup> CREATOR = new Creator<CategoryFilterGroup>() {
        @Override
        public CategoryFilterGroup createFromParcel(Parcel in) {
            return new CategoryFilterGroup(in);
        }

        @Override
        public CategoryFilterGroup[] newArray(int size) {
            return new CategoryFilterGroup[size];
        }
    };

    private final List<CategoryFilter> filters;

    /**
     * Keeps the given list without copying, so later changes to it show through the group.
     */
    public CategoryFilterGroup(List<CategoryFilter> filters) {
        this.filters = filters;
    }

    public CategoryFilterGroup(Parcel in) {
        this.filters = in.createTypedArrayList(CategoryFilter.CREATOR);
    }

    @NonNull
    public String getLabel() {
        // Collects distinct labels; a null label counts as one distinct value. An empty list or
        // two different labels throws.
        Set<String> labels = new HashSet<>();
        for (CategoryFilter filter : filters) {
            labels.add(filter.getLabel());
        }
        if (labels.size() != 1) {
            throw new IllegalStateException("needed exactly 1 label, got " + labels.size());
        }
        return labels.iterator().next();
    }

    /**
     * When any member is enabled, disabled members' prices are ignored; otherwise all are
     * considered. Example: enabled at 400 and disabled at 300 gives 400; if both are disabled it
     * gives 300. Members with no price are skipped, and null means none had one.
     */
    @Nullable
    public Integer getPrice() {
        Integer lowest = null;
        if (isAnyEnabled()) {
            for (CategoryFilter filter : filters) {
                lowest = chooseLowestPriceEnabledOnly(lowest, filter);
            }
        } else {
            for (CategoryFilter filter : filters) {
                lowest = chooseLowestPrice(lowest, filter);
            }
        }
        return lowest;
    }

    private static Integer chooseLowestPrice(Integer lowest, CategoryFilter filter) {
        if (filter != null && filter.getPrice() != null) {
            if (lowest == null) {
                lowest = filter.getPrice();
            } else if (filter.getPrice() < lowest) {
                lowest = filter.getPrice();
            }
        }
        return lowest;
    }

    /**
     * Same fold as chooseLowestPrice but also skips disabled filters; a null filter leaves lowest
     * unchanged.
     */
    public static Integer chooseLowestPriceEnabledOnly(Integer lowest, CategoryFilter filter) {
        if (filter != null && filter.isEnabled() && filter.getPrice() != null) {
            if (lowest == null) {
                lowest = filter.getPrice();
            } else if (filter.getPrice() < lowest) {
                lowest = filter.getPrice();
            }
        }
        return lowest;
    }

    public boolean isAnyEnabled() {
        return CategoryFilter.isAnyEnabled(filters);
    }

    /**
     * Uses the same enabled-first rule as getPrice, so a selected but disabled member counts only
     * when no member is enabled.
     */
    public boolean isSelected() {
        if (isAnyEnabled()) {
            for (CategoryFilter filter : filters) {
                if (filter.isEnabled() && filter.isSelected()) {
                    return true;
                }
            }
        } else {
            for (CategoryFilter filter : filters) {
                if (filter.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Disabled members ignore this, since CategoryFilter.setSelected does nothing for them.
     */
    public void setSelected(boolean selected) {
        for (CategoryFilter filter : filters) {
            filter.setSelected(selected);
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }

        CategoryFilterGroup that = (CategoryFilterGroup) o;

        return EqualityUtils.eq(filters, that.filters);
    }

    @Override
    public int hashCode() {
        // Derived from the list alone, matching equals, which compares only the filters fields.
        return filters.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(this.filters);
    }
}
