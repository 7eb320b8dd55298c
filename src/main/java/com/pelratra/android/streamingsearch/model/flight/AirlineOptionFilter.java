/*
 * An option filter for a single airline that adds a multi flag to the base OptionFilter fields.
 * Instances come from Gson, from the full constructor, from a parcel, or from deepCopy. equals and
 * hashCode extend the base result with the flag. stableId instead hashes a fixed set of getters,
 * so it does not depend on the base hashCode.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

public class AirlineOptionFilter extends OptionFilter implements Parcelable {

    public static final Creator<AirlineOptionFilter> CREATOR = new Creator<AirlineOptionFilter>() {
        @Override
        public AirlineOptionFilter createFromParcel(Parcel source) {
            return new AirlineOptionFilter(source);
        }

        @Override
        public AirlineOptionFilter[] newArray(int size) {
            return new AirlineOptionFilter[size];
        }
    };

    /**
     * Stays false when built through the Gson constructor and the JSON has no "multi" value.
     */
    @SerializedName("multi")
    private final boolean multipleAirline;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Rejects other classes first, then requires base equality before comparing the flag.
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        AirlineOptionFilter that = (AirlineOptionFilter) o;

        return EqualityUtils.eq(multipleAirline, that.multipleAirline);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        return HashCodeUtils.updateHash(result, multipleAirline);
    }

    public boolean isMultipleAirline() {
        return multipleAirline;
    }

    /**
     * Starts at 1 and folds in, in this order: enabled, value, label, price, both server selection
     * states, image URL and the flag. Order is not included, so two filters that differ only in
     * order get the same id. Adding, removing or reordering a step changes every id produced.
     */
    public int stableId() {
        int result = 1;
        result = HashCodeUtils.updateHash(result, isEnabled());
        result = HashCodeUtils.updateHash(result, getValue());
        result = HashCodeUtils.updateHash(result, getLabel());
        result = HashCodeUtils.updateHash(result, getPrice());
        result = HashCodeUtils.updateHash(result, getServerSelectionState());
        result = HashCodeUtils.updateHash(result, getServerSelectionDefaultState());
        result = HashCodeUtils.updateHash(result, getImageUrl());
        result = HashCodeUtils.updateHash(result, multipleAirline);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, multipleAirline);
    }

    private AirlineOptionFilter() {
        // Used by Gson.
        multipleAirline = false;
    }

    /**
     * Returns a separate instance through the copy constructor. The flag is copied directly, and
     * the base fields are copied as the base copy constructor does it.
     */
    @Override
    public AirlineOptionFilter deepCopy() {
        return new AirlineOptionFilter(this);
    }

    private AirlineOptionFilter(AirlineOptionFilter that) {
        super(that);
        multipleAirline = that.multipleAirline;
    }

    /**
     * Reads the base content first and then the flag, the reverse of nothing: it mirrors
     * writeToParcel exactly.
     */
    private AirlineOptionFilter(Parcel source) {
        super(source);
        multipleAirline = ParcelUtils.readBoolean(source);
    }

    /**
     * The flag comes first, and the remaining arguments pass to the base constructor in the same
     * order they arrive.
     */
    public AirlineOptionFilter(boolean multipleAirline, boolean enabled, String value, String label, Integer price, boolean selectionState, boolean selectionStateDefault, Integer order, String imageUrl) {
        super(enabled, value, label, price, selectionState, selectionStateDefault, order, imageUrl);
        this.multipleAirline = multipleAirline;

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
