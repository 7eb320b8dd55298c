/*
 * An OptionFilter for flexible-date options in which an option can be selected only while its
 * count is above zero. The count also takes part in equality and hashing on top of the superclass
 * state. A user selection always marks the source as USER. A stored selection marks the source
 * STORED only when no user choice has already been recorded.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.SelectionSource;

public class FlexDateOptionFilter extends OptionFilter {

    public static final Parcelable.Creator<FlexDateOptionFilter> CREATOR = new Parcelable.Creator<FlexDateOptionFilter>() {
        @Override
        public FlexDateOptionFilter createFromParcel(Parcel source) {
            return new FlexDateOptionFilter(source);
        }

        @Override
        public FlexDateOptionFilter[] newArray(int size) {
            return new FlexDateOptionFilter[size];
        }
    };

    /**
     * Two filters are equal only when they have the same runtime class, pass the superclass
     * comparison and have equal counts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EqualityUtils.differentClasses(this, o)) return false;
        if (!super.equals(o)) return false;

        FlexDateOptionFilter that = (FlexDateOptionFilter) o;

        return EqualityUtils.eq(getCount(), that.getCount());
    }

    /**
     * Folds the count into the superclass hash, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return HashCodeUtils.updateHash(super.hashCode(), getCount());
    }

    /**
     * An empty option can never be selected. For example, with count 0, setSelected(true) stores
     * false, yet the source still becomes USER.
     */
    @Override
    public void setSelected(boolean selected) {
        userSelectionState = getCount() > 0 && selected;
        selectionType = SelectionSource.USER;
    }

    @Override
    public void setStoredSelected(boolean selected) {
        storedSelectionState = getCount() > 0 && selected;
        // A stored value must not override a choice the user made, so the source changes only when
        // it is neither USER nor USER_NONE_ALL.
        if (selectionType != SelectionSource.USER && selectionType != SelectionSource.USER_NONE_ALL) {
            selectionType = SelectionSource.STORED;
        }
    }

    private FlexDateOptionFilter() {
        super(0);
    }

    /**
     * Builds the copy through the superclass copy constructor, so it copies exactly the state that
     * the superclass copies.
     */
    @Override
    public FlexDateOptionFilter deepCopy() {
        return new FlexDateOptionFilter(this);
    }

    private FlexDateOptionFilter(FlexDateOptionFilter filter) {
        super(filter);
    }

    private FlexDateOptionFilter(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
