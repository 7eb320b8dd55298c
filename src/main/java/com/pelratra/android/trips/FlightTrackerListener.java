package com.pelratra.android.trips;

/**
 * Interface for FlightTrackerUpdateFragment to report on status.
 *
 */
public interface FlightTrackerListener {

    /**
     * Called only when an update returned at least one tracker.
     */
    void onFlightsTrackersUpdated();

    void onFlightsTrackersUpdateFailed();

    void onNetworkError();
}
