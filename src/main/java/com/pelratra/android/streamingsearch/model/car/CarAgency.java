/*
 * Describes a car rental agency by its name, provider code, and pickup and drop-off locations. It
 * is parsed from JSON by the Gson field names and carried as a Parcelable, with the two locations
 * nested through their own creator.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class CarAgency implements Parcelable {

    @SerializedName("name")
    private final String name;
    @SerializedName("providerCode")
    private final String providerCode;
    @SerializedName("pickupLocation")
    private final CarAgencyLocation pickupLocation;
    @SerializedName("dropoffLocation")
    private final CarAgencyLocation dropoffLocation;

    public CarAgencyLocation getDropoffLocation() {
        return dropoffLocation;
    }

    public String getName() {
        return name;
    }

    public CarAgencyLocation getPickupLocation() {
        return pickupLocation;
    }

    public String getProviderCode() {
        return providerCode;
    }

    /**
     * This is an exact comparison of the provider code against a fixed literal. It is called on
     * the field itself, so providerCode has to be set before this is used.
     */
    public boolean isOpaque() {
        return providerCode.equals("OPAQUECAR");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, code, pickup, then drop-off. The Parcel constructor depends on it:
     * swapping the two location writes would silently swap pickup and drop-off after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(providerCode);
        ParcelUtils.writeParcelable(dest, pickupLocation, flags);
        ParcelUtils.writeParcelable(dest, dropoffLocation, flags);
    }

    /**
     * Present so Gson can create the object and then set the final fields reflectively.
     */
    private CarAgency() {
        name = null;
        providerCode = null;
        pickupLocation = null;
        dropoffLocation = null;
    }

    private CarAgency(Parcel in) {
        name = in.readString();
        providerCode = in.readString();
        pickupLocation = ParcelUtils.readParcelable(in, CarAgencyLocation.CREATOR);
        dropoffLocation = ParcelUtils.readParcelable(in, CarAgencyLocation.CREATOR);
    }

    public static final Parcelable.Creator<CarAgency> CREATOR = new Parcelable.Creator<CarAgency>() {
        @Override
        public CarAgency createFromParcel(Parcel source) {
            return new CarAgency(source);
        }

        @Override
        public CarAgency[] newArray(int size) {
            return new CarAgency[size];
        }
    };

}
