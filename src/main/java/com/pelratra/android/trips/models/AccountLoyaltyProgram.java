/*
 * Holds one loyalty program entry for a traveler as four strings, filled by Gson from the JSON
 * keys in the annotations, by the public constructor, or from a Parcel. Identity is the program
 * name alone. Both equals and hashCode read only name, so two entries with the same name but
 * different numbers or provider codes count as equal in sets and as map keys.
 */
package com.pelratra.android.trips.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * Models a Loyalty Program associated to a Traveler.
 */
public class AccountLoyaltyProgram implements Parcelable {
    public static final Parcelable.Creator<AccountLoyaltyProgram> CREATOR = new Parcelable.Creator<AccountLoyaltyProgram>() {

        @Override
        public AccountLoyaltyProgram createFromParcel(Parcel source) {
            return new AccountLoyaltyProgram(source);
        }

        @Override
        public AccountLoyaltyProgram[] newArray(int size) {
            return new AccountLoyaltyProgram[size];
        }
    };

    @SerializedName("logoURL")
    private final String logoURL;
    @SerializedName("name")
    private final String name;
    @SerializedName("number")
    private final String number;
    @SerializedName("providerCode")
    private final String providerCode;

    /**
     * Leaves logoURL null, so a logo can only arrive through Gson or a Parcel.
     */
    public AccountLoyaltyProgram(String name, String number, String providerCode) {
        logoURL = null;
        this.name = name;
        this.number = number;
        this.providerCode = providerCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountLoyaltyProgram)) {
            return false;
        }
        // LP are the same if they have the same name
        final AccountLoyaltyProgram other = (AccountLoyaltyProgram) obj;
        // Dereferences this entry's name, so it needs a non-null name here; a null other.name just
        // yields false.
        return name.equals(other.name);
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal entries always land in the same
        // hash bucket.
        return HashCodeUtils.hashCode(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: logo, name, number, provider code. The Parcel
        // constructor must read in the same sequence.
        dest.writeString(logoURL);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(providerCode);
    }

    /**
     * Gson can use this no-arg constructor and then set the annotated fields; on its own it leaves
     * every field null.
     */
    private AccountLoyaltyProgram() {
        logoURL = null;
        name = null;
        number = null;
        providerCode = null;
    }

    /**
     * Reads strings in the order writeToParcel wrote them; any reordering would silently swap
     * field values.
     */
    private AccountLoyaltyProgram(Parcel source) {
        logoURL = source.readString();
        name = source.readString();
        number = source.readString();
        providerCode = source.readString();
    }
}
