/*
 * Precomputes display values for one tracked flight row from a flight tracker response: an encoded
 * string that serves as the row ID, a localized origin-to-destination label, a share label, a
 * status color and a flight info line. The constructor does all the work once, using the Context
 * for resources and Koin for the localized string lookup, so the getters only return stored
 * values.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.TripStatsLabels;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerItem extends AbstractTripsItem {
    private final FlightTrackerResponse flightStats;
    private final String shareLabel;
    private final String encodedString;
    private final String directionLabel;
    private final int background;
    private final int statusColor;
    private final String flightInfo;

    @Override
    public boolean equals(Object o) {
        // Compares only the encoded string, the flight info text and the status color, so changes
        // in other fields such as the background or share label do not count as a content change.
        if (o == null || !(o instanceof FlightTrackerItem)) {
            return false;
        }
        FlightTrackerItem that = (FlightTrackerItem) o;
        return encodedString.equals(that.encodedString) &&
                flightInfo.equals(that.flightInfo) &&
                statusColor == that.statusColor;
    }

    public int getBackground() {
        return background;
    }

    public String getDirectionLabel() {
        return directionLabel;
    }

    public String getFlightInfo() {
        return flightInfo;
    }

    public FlightTrackerResponse getFlightStats() {
        return flightStats;
    }

    @Override
    public String getItemId() {
        return encodedString;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public FlightTrackerItem(Context context, FlightTrackerResponse flightStats, int background) {
        this.flightStats = flightStats;
        this.background = background;
        this.encodedString = flightStats.generateEncodedString();
        directionLabel = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, flightStats.getDepartureAirportCode(), flightStats.getArrivalAirportCode());
        shareLabel = TripStatsLabels.getShareLabel(context, flightStats);
        // Maps the response's status type onto FlightTrackerStatus by enum name; valueOf throws
        // IllegalArgumentException if no constant has that name.
        FlightTrackerStatus status = FlightTrackerStatus.valueOf(flightStats.getStatusType().name());
        // The status object picks a color resource for this flight, which is resolved here into a
        // color int.
        statusColor = ContextCompat.getColor(context, status.getStatusColorId(flightStats));
        flightInfo = context.getString(R.string.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS, flightStats.getAirlineCode(), flightStats.getFlightNumber(), status.getShortDescription(context, false, flightStats));
    }
}
