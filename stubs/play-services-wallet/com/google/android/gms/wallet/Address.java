/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A billing address. */
public final class Address implements Parcelable {
    private final String name;
    private final String address1;
    private final String city;
    private final String state;
    private final String postalCode;
    private final String countryCode;

    Address(String name, String address1, String city, String state, String postalCode, String countryCode) {
        this.name = name;
        this.address1 = address1;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address1);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(countryCode);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
