/*
 * Carries the trip returned after a share action on top of the TripsResponse envelope; Gson fills
 * it from the "trip" key, and Parcel support lets it pass between components.
 */
package com.pelratra.android.trips.models.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;

public class TripShareResponse extends TripsResponse implements Parcelable {

    public static final Creator<TripShareResponse> CREATOR = new Creator<TripShareResponse>() {
        @Override
        public TripShareResponse createFromParcel(Parcel in) {
            return new TripShareResponse(in);
        }

        @Override
        public TripShareResponse[] newArray(int size) {
            return new TripShareResponse[size];
        }
    };

    @SerializedName("trip")
    private TripDetails updatedTrip;

    /**
     * Public no-argument constructor for Gson; updatedTrip is left null until set.
     */
    public TripShareResponse() {
    }

    public TripDetails getUpdatedTrip() {
        return updatedTrip;
    }

    /**
     * This and the next two overrides return the inherited success, responseTimestamp and
     * errorMessage fields directly.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first and then the trip, matching the super(in) call followed by
        // readParcelable in the Parcel constructor.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, updatedTrip, flags);
    }

    protected TripShareResponse(Parcel in) {
        super(in);
        updatedTrip = ParcelUtils.readParcelable(in, TripDetails.CREATOR);
    }
}
