/*
 * Reports per-leg departure visibility and whether the times filter is active.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

public interface FlightTimesFilterState {

    boolean isDepartureVisible(int index);

    boolean isActive();
}
