/*
 * Holds a place's display name, alternate client name, two address lines, phone number and agency
 * name, built once from a Place and passed between Android components as a Parcelable. parse
 * prefers the localized raw address and splits it at its first comma into two lines. writeToParcel
 * and the Parcel constructor read and write the six strings in the same order, which must stay
 * matched.
 */
package com.pelratra.android.trips.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.trips.models.details.events.Place;

public class TripsPlaceAddress implements Parcelable {

    /**
     * Fields start as empty strings, so any that parse does not set read as "" rather than null;
     * values read back from a parcel may still be null.
     */
    private String localizedName = "";
    private String clientLocalizedName = "";
    private String addressLine1 = "";
    private String addressLine2 = "";
    private String phoneNumber = "";
    private String agencyName;

    public TripsPlaceAddress(Place place, String agencyName) {
        parse(place);
        this.agencyName = agencyName;
    }

    private void parse(Place place) {

        // Limit 2 splits only at the first comma: "1 Main St, Springfield, IL" gives "1 Main St"
        // and " Springfield, IL", keeping the leading space. A null place, or a null raw address
        // when the localized one is empty, throws NullPointerException.
        String[] rawAddressParts;
        if (!TextUtils.isEmpty(place.getLocalizedRawAddress())) {
            rawAddressParts = place.getLocalizedRawAddress().split(",", 2);
        } else {
            rawAddressParts = place.getRawAddress().split(",", 2);
        }

        // Copied as returned, so this can replace the empty default with null.
        phoneNumber = place.getPhoneNumber();

        if (!TextUtils.isEmpty(place.getLocalizedName())) {
            localizedName = place.getLocalizedName();

            // The client name is kept only when it is non-empty and differs from the localized
            // name; otherwise it stays "".
            if (!TextUtils.isEmpty(place.getClientLocalizedName()) &&
                    !place.getLocalizedName().equals(place.getClientLocalizedName())) {
                clientLocalizedName = place.getClientLocalizedName();
            }
        } else {
            // Without a localized name, the place's plain name becomes the client name and the
            // localized name is empty.
            clientLocalizedName = place.getName();
            localizedName = "";
        }

        if (rawAddressParts.length > 0) {
            addressLine1 = rawAddressParts[0];
        }

        if (rawAddressParts.length > 1) {
            addressLine2 = rawAddressParts[1];
        }
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getClientLocalizedName() {
        return clientLocalizedName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static final Creator<TripsPlaceAddress> CREATOR = new Creator<TripsPlaceAddress>() {
        @Override
        public TripsPlaceAddress createFromParcel(Parcel in) {
            return new TripsPlaceAddress(in);
        }

        @Override
        public TripsPlaceAddress[] newArray(int size) {
            return new TripsPlaceAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the order the Parcel constructor must read in.
        dest.writeString(localizedName);
        dest.writeString(clientLocalizedName);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(phoneNumber);
        dest.writeString(agencyName);
    }

    protected TripsPlaceAddress(Parcel in) {
        localizedName = in.readString();
        clientLocalizedName = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        phoneNumber = in.readString();
        agencyName = in.readString();
    }
}
