/*
 * Describes the result of moving a trip event: refreshed upcoming and past trip summaries plus one
 * or two trip details. With two trips, the first is the old trip and the last the new one; a
 * single trip means the old trip was deleted. Each TripDetails is handed out wrapped in a fresh
 * TripDetailsResponse that copies this response's timestamp, success flag and error message.
 */
package com.pelratra.android.trips.model.responses;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TripEventMoveResponse extends TripsResponse {

    @SerializedName("upcomingSummaries")
    private final List<TripSummary> upcomingSummaries;
    @SerializedName("pastSummaries")
    private final List<TripSummary> pastSummaries;
    // the new trip is last in the list
    // the old trip is the first in the list
    @SerializedName("trips")
    private final List<TripDetails> trips;

    public TripEventMoveResponse(List<TripSummary> upcomingSummaries, List<TripSummary> pastSummaries, TripDetails... trips) {
        // Only this constructor marks the response successful; the no-argument one leaves success
        // as set elsewhere, for example by Gson.
        success = true;
        this.upcomingSummaries = upcomingSummaries;
        this.pastSummaries = pastSummaries;
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.trips = Arrays.asList(trips);
    }

    public TripEventMoveResponse() {
        this.upcomingSummaries = null;
        this.pastSummaries = null;
        this.trips = null;
    }

    private TripDetailsResponse createTripDetailsResponse(TripDetails tripDetails) {
        final TripDetailsResponse tripDetailsResponse = new TripDetailsResponse();
        tripDetailsResponse.setResponseTimestamp(getResponseTimestamp());
        tripDetailsResponse.setSuccess(isSuccess());
        tripDetailsResponse.setErrorMessage(getErrorMessage());
        tripDetailsResponse.setTrip(tripDetails);
        return tripDetailsResponse;
    }

    /**
     * Upcoming summaries come first, then past ones; a null list is skipped, so the result is
     * never null.
     */
    public List<TripSummary> getAllSummaries() {
        final ArrayList<TripSummary> summaries = new ArrayList<>();
        if (upcomingSummaries != null) {
            summaries.addAll(upcomingSummaries);
        }
        if (pastSummaries != null) {
            summaries.addAll(pastSummaries);
        }
        return summaries;
    }

    public TripDetailsResponse getNewTrip() {
        // The last element is the new trip whether one or two trips came back; with a single trip,
        // that trip is the new one.
        return createTripDetailsResponse(trips.get(trips.size() - 1));
    }

    public TripDetailsResponse getOldTrip() {
        // Only a two-trip list has an old trip; with one trip, meaning the old trip was deleted,
        // this returns null.
        return trips.size() == 2 ? createTripDetailsResponse(trips.get(0)) : null;
    }

    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }

    public TripDetailsResponse getTrip(int i) {
        // Returns null when trips is null, empty or too short for index i.
        if (trips != null && !trips.isEmpty() && trips.size() > i) {
            return createTripDetailsResponse(trips.get(i));
        }
        return null;
    }

    public List<TripDetails> getTrips() {
        return trips;
    }

    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    public boolean isOldTripDeleted() {
        return trips.size() == 1;
    }
}
