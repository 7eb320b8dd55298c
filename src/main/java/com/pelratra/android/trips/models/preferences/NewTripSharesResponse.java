/*
 * Response listing the trip shares set up for new trips, on top of the fields of
 * PreferencesOverviewResponse. The list is filled from the JSON key "newTripsShares" and is
 * parcelled after the parent's data.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NewTripSharesResponse extends PreferencesOverviewResponse implements Parcelable {

    @SerializedName("newTripsShares")
    private final List<NewTripsShare> newTripsShares;

    public List<NewTripsShare> getNewTripsShares() {
        return newTripsShares;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first because the Parcel constructor calls super(in) before
        // reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.newTripsShares);
    }

    private NewTripSharesResponse() {
        newTripsShares = null;
    }

    private NewTripSharesResponse(Parcel in) {
        super(in);
        // Elements are rebuilt through NewTripsShare.CREATOR. A list written as null comes back as
        // null.
        newTripsShares = in.createTypedArrayList(NewTripsShare.CREATOR);
    }

    public static final Creator<NewTripSharesResponse> CREATOR = new Creator<NewTripSharesResponse>() {

        @Override
        public NewTripSharesResponse createFromParcel(Parcel source) {
            return new NewTripSharesResponse(source);
        }

        @Override
        public NewTripSharesResponse[] newArray(int size) {
            return new NewTripSharesResponse[size];
        }
    };

}
