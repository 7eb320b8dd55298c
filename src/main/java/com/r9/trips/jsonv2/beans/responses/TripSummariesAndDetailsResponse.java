/*
 * Carries both summary lists and one trip's details, and implements both ResponseWithSummaries and
 * ResponseWithTrip. Code written against either interface can therefore read it. It starts out
 * successful, with two empty summary lists and a null trip.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;

public class TripSummariesAndDetailsResponse extends Response implements ResponseWithSummaries, ResponseWithTrip {

    public enum FieldName {
        UPCOMING_SUMMARIES,
        PAST_SUMMARIES,
        TRIP
    }

    private List<TripSummary> upcomingSummaries;
    private List<TripSummary> pastSummaries;
    private TripDetails trip;

    public TripSummariesAndDetailsResponse() {
        super();
        this.success = true;
        // The lists start empty rather than null, so getters return an empty list until a setter
        // replaces it.
        this.upcomingSummaries = new ArrayList<>();
        this.pastSummaries = new ArrayList<>();
    }

    @Override
    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    /**
     * Stores the caller's list itself, with no copy: later changes to that list show here, and
     * passing null makes the getter return null.
     */
    public void setUpcomingSummaries(List<TripSummary> upcomingSummaries) {
        this.upcomingSummaries = upcomingSummaries;
    }

    @Override
    public List<TripSummary> getPastSummaries() {
        return pastSummaries;
    }

    public void setPastSummaries(List<TripSummary> pastSummaries) {
        this.pastSummaries = pastSummaries;
    }

    @Override
    public TripDetails getTrip() {
        return trip;
    }

    public void setTrip(TripDetails trip) {
        this.trip = trip;
    }
}
