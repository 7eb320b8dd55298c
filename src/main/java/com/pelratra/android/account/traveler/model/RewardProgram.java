/*
 * Holds one loyalty program record (provider code, name, type, id) that Gson fills by serialized
 * field name and that can be passed between Android components as a Parcelable. Equality and
 * hashing use all four fields, while natural ordering and toString use only the name, so sorting
 * and display depend on the name alone. The parcel form writes the four values as strings in a
 * fixed order, and the parcel constructor reads them back in that same order.
 */
package com.pelratra.android.account.traveler.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * A loyalty program with its provider and type.
 */
public class RewardProgram implements Comparable<RewardProgram>, Parcelable {

    /**
     * The wire names equal the constant names, so JSON type strings must match exactly, e.g.
     * "HOTEL".
     */
    public enum LoyaltyProgramType {
        @SerializedName("CAR")
        CAR,
        @SerializedName("FLIGHT")
        FLIGHT,
        @SerializedName("HOTEL")
        HOTEL
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RewardProgram> CREATOR = new Creator<RewardProgram>() {
        @Override
        public RewardProgram createFromParcel(Parcel in) {
            return new RewardProgram(in);
        }

        @Override
        public RewardProgram[] newArray(int size) {
            return new RewardProgram[size];
        }
    };

    @SerializedName("providerCode")
    private final String providerCode;

    @SerializedName("name")
    private final String name;

    @SerializedName("loyaltyProgramType")
    private final LoyaltyProgramType loyaltyProgramType;

    @SerializedName("id")
    private final String id;

    /**
     * Gives Gson a no-argument constructor; the null defaults are then overwritten by reflection
     * with the deserialized values.
     */
    private RewardProgram() {
        providerCode = null;
        name = null;
        loyaltyProgramType = null;
        id = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }

        // The fields are compared one by one, and the first mismatch returns false.
        RewardProgram that = (RewardProgram) o;
        if (!EqualityUtils.eq(providerCode, that.providerCode)) {
            return false;
        }
        if (!EqualityUtils.eq(name, that.name)) {
            return false;
        }
        if (!EqualityUtils.eq(loyaltyProgramType, that.loyaltyProgramType)) {
            return false;
        }
        // id is compared null-safely like the other fields.
        return EqualityUtils.eq(id, that.id);
    }

    public String getId() {
        return id;
    }

    public LoyaltyProgramType getLoyaltyProgramType() {
        return loyaltyProgramType;
    }

    public String getName() {
        return name;
    }

    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public int hashCode() {
        // providerCode must be non-null or this throws. The other fields go through HashCodeUtils.
        int result = providerCode.hashCode();
        result = HashCodeUtils.updateHash(result, name);
        result = HashCodeUtils.updateHash(result, loyaltyProgramType);
        result = HashCodeUtils.updateHash(result, id);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerCode);
        dest.writeString(name);
        // The type is written by name, so it must be non-null or this throws. The reader turns it
        // back into a constant with valueOf.
        dest.writeString(loyaltyProgramType.name());
        dest.writeString(id);
    }

    /**
     * Orders by name with the case-sensitive String.compareTo, so "Zeta" sorts before "alpha". A
     * null name throws, and two programs with the same name compare as 0 even when equals is
     * false.
     */
    @Override
    public int compareTo(@NonNull RewardProgram o) {
        return name.compareTo(o.name);
    }

    /**
     * Must read in exactly the order writeToParcel writes. valueOf throws for a string that names
     * no constant.
     */
    protected RewardProgram(Parcel in) {
        providerCode = in.readString();
        name = in.readString();
        loyaltyProgramType = LoyaltyProgramType.valueOf(in.readString());
        id = in.readString();
    }
}
