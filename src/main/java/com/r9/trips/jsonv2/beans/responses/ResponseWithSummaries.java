/*
 * Lets callers read upcoming and past trip summaries from any response that carries them.
 */
package com.r9.trips.jsonv2.beans.responses;

import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.List;

public interface ResponseWithSummaries {
    public List<TripSummary> getUpcomingSummaries();
    public List<TripSummary> getPastSummaries();
}
