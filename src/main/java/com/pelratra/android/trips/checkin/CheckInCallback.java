/*
 * Callback through which timeline flight items request check-in templates for a leg and report
 * check-in button taps.
 */
package com.pelratra.android.trips.checkin;

import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;

public interface CheckInCallback {

    void fetchCheckInTemplates(String encodedTripId, int eventIndex, int legIndex);

    void onCheckInButtonPressed(FlightTransitItem flightTransitItem, int eventIndex, int legIndex);
}
