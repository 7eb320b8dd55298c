/*
 * Carries upcoming and past trip summaries in a Response that is marked successful from the start.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;

public class TripSummariesResponse extends Response implements ResponseWithSummaries {

    public enum FieldName {
        UPCOMING_SUMMARIES,
        PAST_SUMMARIES,
    }

    private List<TripSummary> upcomingSummaries;
    private List<TripSummary> pastSummaries;

    public TripSummariesResponse() {
        super();
        this.success = true;
        // With these defaults, both getters return empty lists, not null, until a setter replaces
        // them.
        this.upcomingSummaries = new ArrayList<>();
        this.pastSummaries = new ArrayList<>();
    }

    @Override
    public List<TripSummary> getUpcomingSummaries() {
        return upcomingSummaries;
    }

    /**
     * Keeps the given list reference as is: edits the caller makes afterwards show through the
     * getter, and passing null makes getUpcomingSummaries return null.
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
}
