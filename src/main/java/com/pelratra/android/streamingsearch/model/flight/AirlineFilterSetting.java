/*
 * Holds the list of alliance settings behind an airline filter, built by Gson, from a given list,
 * or from a parcel. The static merge and reset methods skip null arguments. merge copies alliance
 * selection states from the second setting into the first where alliance names match, and reset
 * clears every alliance's selection. Equality and hashing depend on the alliance list alone.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

import java.util.List;

public class AirlineFilterSetting extends FilterSetting {

    public static final Parcelable.Creator<AirlineFilterSetting> CREATOR = new Parcelable.Creator<AirlineFilterSetting>() {
        @Override
        public AirlineFilterSetting createFromParcel(Parcel source) {
            return new AirlineFilterSetting(source);
        }

        @Override
        public AirlineFilterSetting[] newArray(int size) {
            return new AirlineFilterSetting[size];
        }
    };

    @SerializedName("alliances")
    private final List<AllianceSetting> alliances;

    /**
     * Stores the given list as is without copying it, so later changes to the list show up in this
     * setting.
     */
    public static AirlineFilterSetting createFromIrisData(List<AllianceSetting> alliances) {
        return new AirlineFilterSetting(alliances);
    }

    /**
     * Does nothing if either side is null. Otherwise each alliance in a takes the selection state
     * of a same-named alliance in b.
     */
    public static void merge(AirlineFilterSetting a, AirlineFilterSetting b) {
        if (a == null || b == null) {
            return;
        }

        a.mergeFrom(b);
    }

    public static void reset(AirlineFilterSetting airlines) {
        if (airlines == null) {
            return;
        }

        airlines.reset();
    }

    private AirlineFilterSetting() {
        // Used by Gson.
        alliances = null;
    }

    /**
     * The super call reads the base content first, matching writeToParcel, which writes that
     * content before the list.
     */
    private AirlineFilterSetting(Parcel source) {
        super(source);
        alliances = source.createTypedArrayList(AllianceSetting.CREATOR);
    }

    private AirlineFilterSetting(List<AllianceSetting> alliances) {
        this.alliances = alliances;
    }

    private void reset() {
        AllianceSetting.reset(alliances);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }

        AirlineFilterSetting that = (AirlineFilterSetting) o;

        return EqualityUtils.eq(alliances, that.alliances);
    }

    public List<AllianceSetting> getAlliances() {
        return alliances;
    }

    /**
     * Hashes the alliance list alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return HashCodeUtils.updateHash(1, alliances);
    }

    /**
     * Leaves this setting untouched when either alliance list is null. The argument itself must
     * not be null, because its list is read directly.
     */
    public void mergeFrom(AirlineFilterSetting a) {
        AllianceSetting.mergeListsWhereValuesMatch(alliances, a.alliances);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(alliances);
    }
}
