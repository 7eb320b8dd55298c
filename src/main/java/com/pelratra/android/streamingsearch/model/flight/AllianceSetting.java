/*
 * An airline alliance: its name, its member airline codes, and a selection that may be unset.
 * Static helpers check whether an airline option belongs to any alliance, copy selection between
 * same-named alliances, and clear selection across a list. Equality and hashing cover only the
 * name and the codes, never the selection. The parcel holds name, codes, then selection.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class AllianceSetting implements Parcelable {

    public static final Creator<AllianceSetting> CREATOR = new Creator<AllianceSetting>() {
        @Override
        public AllianceSetting createFromParcel(Parcel source) {
            return new AllianceSetting(source);
        }

        @Override
        public AllianceSetting[] newArray(int size) {
            return new AllianceSetting[size];
        }
    };

    @SerializedName("name")
    private final String name;
    @SerializedName("airlines")
    private final List<String> airlines;

    /**
     * Three states. Null means no choice has been made, which isSelected reports as selected.
     * reset returns to null, and the parcel keeps null distinct from false.
     */
    private Boolean selectionState;

    public static AllianceSetting createFromIrisData(String name, List<String> airlines) {
        return new AllianceSetting(name, airlines);
    }

    /**
     * Returns true as soon as any alliance lists the option's value. For example, with one
     * alliance listing "X1" and "Y2", an option whose value is "Y2" gives true. A null list gives
     * false.
     */
    public static boolean inAlliance(List<AllianceSetting> alliances, OptionFilter airline) {
        if (alliances != null) {
            for (AllianceSetting alliance : alliances) {
                for (String airlineCode : alliance.getAirlines()) {
                    if (airline.getValue().equals(airlineCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void mergeIfValuesMatch(AllianceSetting a, AllianceSetting b) {
        if (a == null || b == null) {
            return;
        }

        if (!EqualityUtils.eq(a.name, b.name)) {
            return;
        }

        a.mergeFrom(b);
    }

    /**
     * Compares every pair across the two lists. If b holds several alliances with one name, each
     * matching entry in a ends with the state of the last of them.
     */
    public static void mergeListsWhereValuesMatch(List<AllianceSetting> a, List<AllianceSetting> b) {
        if (a == null || b == null) {
            return;
        }

        for (AllianceSetting allianceA : a) {
            for (AllianceSetting allianceB : b) {
                mergeIfValuesMatch(allianceA, allianceB);
            }
        }
    }

    public static void reset(List<AllianceSetting> alliances) {
        if (alliances == null) {
            return;
        }

        for (AllianceSetting alliance : alliances) {
            alliance.reset();
        }
    }

    private AllianceSetting() {
        // Used by Gson.
        name = null;
        airlines = null;
    }

    private AllianceSetting(Parcel source) {
        name = source.readString();
        airlines = source.createStringArrayList();
        selectionState = ParcelUtils.readBooleanObject(source);
    }

    private AllianceSetting(String name, List<String> airlines) {
        this.name = name;
        this.airlines = airlines;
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

        AllianceSetting that = (AllianceSetting) o;

        return EqualityUtils.eq(name, that.name) &&
                EqualityUtils.eq(airlines, that.airlines);
    }

    public List<String> getAirlines() {
        return airlines;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = HashCodeUtils.updateHash(result, name);
        result = HashCodeUtils.updateHash(result, airlines);
        return result;
    }

    /**
     * An unset state counts as selected.
     */
    public boolean isSelected() {
        return selectionState != null ? selectionState : true;
    }

    /**
     * Copies the state as is, including null, so an unset state on the other side clears this one.
     */
    public void mergeFrom(AllianceSetting a) {
        selectionState = a.selectionState;
    }

    public void reset() {
        selectionState = null;
    }

    public void setSelected(boolean selected) {
        selectionState = selected;
    }

    /**
     * Works from the effective state. From null, isSelected gives true, so the state becomes
     * false.
     */
    public void toggle() {
        selectionState = !isSelected();
    }

    /**
     * Order is name, codes, then selection, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(airlines);
        ParcelUtils.writeBooleanObject(dest, selectionState);
    }
}
