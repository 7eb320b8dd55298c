/*
 * Process-wide memo of status text: the single INSTANCE maps each flight's encoded string to its
 * short description until clear() is called.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.content.Context;

import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of short status descriptions for flights, keyed by the flight's encoded string.
 */
public enum ScheduleStatusCache {

    INSTANCE;

    private Map<String, String> cache = new HashMap<>();

    public void clear() {
        cache.clear();
    }

    public String get(Context context, FlightTrackerResponse flight) {
        String key = flight.generateEncodedString();
        String value = cache.get(key);
        if (value == null) {
            // On a miss the status type is mapped onto FlightTrackerStatus by name, so valueOf
            // throws IllegalArgumentException if the names diverge; the text is built with the
            // first caller's context and reused for later callers.
            value = FlightTrackerStatus.valueOf(flight.getStatusType().name()).getShortDescription(context, false, flight);
            cache.put(key, value);
        }
        return value;
    }
}
