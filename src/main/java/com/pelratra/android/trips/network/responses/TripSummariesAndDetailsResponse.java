/*
 * Response model holding upcoming and past trip summaries plus an optional full trip, filled by
 * Gson from the named JSON keys and passed between Android components as a Parcelable. The parcel
 * layout is the TripsResponse base fields, then the two summary lists, then a presence flag and
 * the trip, and the private Parcel constructor must read them back in exactly that order.
 * getTripDetailsResponse repackages the single trip, with the inherited success flag and error
 * message, as a standalone TripDetailsResponse.
 */
package com.pelratra.android.trips.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing the response that includes summaries for all trips (upcoming and past) as well as details for a single trip.
 */
public final class TripSummariesAndDetailsResponse extends TripsResponse implements Parcelable {

    @SerializedName("upcomingSummaries")
    private final List<TripSummary> upcomingSummaries;

    @SerializedName("pastSummaries")
    private final List<TripSummary> pastSummaries;

    @SerializedName("trip")
    private final TripDetails trip;

    /**
     * Gson builds the object through this constructor, so a key missing from the JSON leaves an
     * empty list instead of null, while an explicit JSON null still overwrites the field.
     */
    public TripSummariesAndDetailsResponse() {
        upcomingSummaries = new ArrayList<>();
        pastSummaries = new ArrayList<>();
        trip = null;
    }

    public TripSummariesAndDetailsResponse(List<TripSummary> upcomingSummaries, List<TripSummary> pastSummaries, TripDetails trip) {
        this.upcomingSummaries = upcomingSummaries;
        this.pastSummaries = pastSummaries;
        this.trip = trip;
        // Unlike the no-argument constructor, this one sets the inherited success flag to true.
        this.success = true;
    }

    public List<TripSummary> getAllTripsSummaries() {
        // Builds a new list with upcoming entries first, then past ones; for example, 2 upcoming
        // and 3 past give 5 entries, with the past ones at indices 2 to 4. Lists that
        // CollectionUtils reports as empty are skipped, and changing the result does not touch the
        // stored lists.
        final List<TripSummary> all = new ArrayList<>();

        if (!CollectionUtils.isEmpty(upcomingSummaries)) {
            all.addAll(upcomingSummaries);
        }

        if (!CollectionUtils.isEmpty(pastSummaries)) {
            all.addAll(pastSummaries);
        }

        return all;
    }

    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }

    public TripDetails getTrip() {
        return trip;
    }

    public TripDetailsResponse getTripDetailsResponse() {
        // Returns null when the response carried no trip, so callers must check before use.
        if (trip != null) {
            TripDetailsResponse tripDetailsResponse = new TripDetailsResponse();
            tripDetailsResponse.setTrip(trip);
            tripDetailsResponse.setErrorMessage(errorMessage);
            tripDetailsResponse.setSuccess(success);

            return tripDetailsResponse;
        }

        return null;
    }

    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // writeTypedList records a null list as a length of -1, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(upcomingSummaries);
        dest.writeTypedList(pastSummaries);
        // marks whether trip details follow, since the trip may be absent
        dest.writeInt(trip != null ? 1 : 0);
        if (trip != null) {
            trip.writeToParcel(dest, flags);
        }
    }

    private TripSummariesAndDetailsResponse(Parcel in) {
        // The base class must consume its fields first, mirroring the super.writeToParcel call at
        // the start of writeToParcel.
        super(in);

        upcomingSummaries = in.createTypedArrayList(TripSummary.CREATOR);
        pastSummaries = in.createTypedArrayList(TripSummary.CREATOR);

        // Reads the presence flag before the trip, matching the write order; skipping it would
        // shift every byte the trip reads.
        trip = in.readInt() != 0 ? TripDetails.CREATOR.createFromParcel(in) : null;
    }

    public static final Creator<TripSummariesAndDetailsResponse> CREATOR = new Creator<TripSummariesAndDetailsResponse>() {

        @Override
        public TripSummariesAndDetailsResponse createFromParcel(Parcel source) {
            return new TripSummariesAndDetailsResponse(source);
        }

        @Override
        public TripSummariesAndDetailsResponse[] newArray(int size) {
            return new TripSummariesAndDetailsResponse[size];
        }
    };
}
