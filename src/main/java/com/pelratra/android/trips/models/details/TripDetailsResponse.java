/*
 * Wraps one TripDetails as a response, alongside the success flag and error message kept by
 * TripsResponse. It can be built empty for Gson, built directly from a TripDetails as a success,
 * or copied from a combined summaries-and-details response.
 */
package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

public final class TripDetailsResponse extends TripsResponse implements Parcelable {

    public static final String CODE_TRIP_NOT_FOUND = "TRIP_NOT_FOUND";

    public static final Parcelable.Creator<TripDetailsResponse> CREATOR = new Parcelable.Creator<TripDetailsResponse>() {
        @Override
        public TripDetailsResponse createFromParcel(Parcel source) {
            return new TripDetailsResponse(source);
        }

        @Override
        public TripDetailsResponse[] newArray(int size) {
            return new TripDetailsResponse[size];
        }
    };

    @SerializedName("trip")
    private TripDetails trip;

    public TripDetails getTrip() {
        return trip;
    }

    public void setTrip(TripDetails trip) {
        this.trip = trip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base class fields go first and trip after; the parcel constructor calls super(in) before
        // reading trip, so both sides stay aligned.
        super.writeToParcel(out, flags);
        trip.writeToParcel(out, flags);
    }

    public TripDetailsResponse() {
    }

    public TripDetailsResponse(TripDetails tripDetails) {
        this.trip = tripDetails;
        // A response built straight from details counts as successful; errorMessage is not set
        // here.
        this.success = true;
    }

    public TripDetailsResponse(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse) {
        // Copies only the success flag, the error message and the trip from the combined response.
        this.success = tripSummariesAndDetailsResponse.isSuccess();
        this.errorMessage = tripSummariesAndDetailsResponse.getErrorMessage();
        this.trip = tripSummariesAndDetailsResponse.getTrip();
    }

    private TripDetailsResponse(Parcel in) {
        super(in);
        trip = TripDetails.CREATOR.createFromParcel(in);
    }
}
