/*
 * Zip combiner for the silent-notification refresh: it receives the cached flag together with the
 * freshly loaded trip details, passes both to the repository's silent-notification tracking, and
 * returns the response unchanged.
 */
package com.pelratra.android.trips.common.service;

import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;

import io.reactivex.rxjava3.functions.BiFunction;

public final class TripDetailsSilentCallback implements BiFunction<Boolean, TripDetailsResponse, TripDetailsResponse> {
    public final TripsRepository tripDetailsManager;
    public final String tripId;

    public TripDetailsSilentCallback(TripsRepository tripDetailsManager, String tripId) {
        this.tripDetailsManager = tripDetailsManager;
        this.tripId = tripId;
    }

    // Tracks the silent notification update, passing the cached trip when it was already stored
    @Override
    public final TripDetailsResponse apply(Boolean isInDb, TripDetailsResponse response) throws Throwable {
        // When isInDb is false, null is passed as the stored trip and no database read is made.
        tripDetailsManager.trackTripDetailSilentNotification(isInDb.booleanValue() ? tripDetailsManager.getTripDetailsDbDelegate().getTrip(tripId) : null, response);
        return response;
    }
}
