/*
 * Builds user-facing flight tracker text from a flight tracker response: airline and flight number
 * titles, colored delay status, time-kind labels and the share message. getShareTextBody ties the
 * pieces together, filling one message template with the flight title, both airport codes, the
 * long status, departure and arrival time lines and a share link. The class holds no state and
 * cannot be instantiated.
 */
package com.pelratra.android.flighttracker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse.GateTimeType;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.time.ZonedDateTime;
import org.koin.java.KoinJavaComponent;

public final class FlightTrackerDisplayUtils {

    /**
     * Throws even when reached through reflection, so the class remains a holder of static methods
     * only.
     */
    private FlightTrackerDisplayUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Resolves the template through the LocalizedStrings service from Koin, unlike the name
     * variant below, which goes through the context.
     */
    public static String getAirlineCodeAndFlightNumber(Context context, FlightTrackerResponse flightTrackerResponse) {
        LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);
        return localizedStrings.getString(R.string.FLIGHT_TRACKER_AIRLINE_CODE_AND_NUMBER, flightTrackerResponse.airlineCode, flightTrackerResponse.flightNumber);
    }

    /**
     * Same template shape as the code variant but with the airline's display name; its result is
     * the first value of the share message.
     */
    public static String getAirlineNameAndFlightNumber(Context context, FlightTrackerResponse flightTrackerResponse) {
        return context.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, flightTrackerResponse.airlineDisplayName, flightTrackerResponse.flightNumber);
    }

    /**
     * Sets label text and color from the delay. Positive means late color and late text; negative
     * means favorable color and early text with the magnitude, e.g. -15 shows the early text with
     * smartDuration(15); zero means favorable color and on-time text. When status is unavailable
     * the delay is ignored and gray unavailable text is shown.
     */
    public static void fillDelayDetails(Context context, boolean statusAvailable, int delay, TextView statusLabel) {
        Resources resources = context.getResources();
        if (statusAvailable) {
            if (delay > 0) {
                statusLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.toolbarStatusLate));
                statusLabel.setText(String.format(resources.getString(R.string.FLIGHT_TRACKER_STATUS_LATE), TripsDurationFormatter.smartDuration(delay)));
            } else {
                statusLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.toolbarStatusFavorable));
                if (delay < 0) {
                    // Drops the sign so smartDuration gets the magnitude; the early wording
                    // already conveys direction.
                    delay = Math.abs(delay);
                    statusLabel.setText(String.format(resources.getString(R.string.FLIGHT_TRACKER_STATUS_EARLY), TripsDurationFormatter.smartDuration(delay)));
                } else {
                    statusLabel.setText(resources.getString(R.string.FLIGHT_TRACKER_TAB_ROW_STATUS_ON_TIME));
                }
            }
        } else {
            statusLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_gray));
            statusLabel.setText(resources.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE));
        }
    }

    /**
     * Formats the wall-clock time in the value's own zone; toLocalDateTime drops the zone without
     * converting to the device zone.
     */
    public static String getFormattedTime(Context context, ZonedDateTime dateTime) {
        return DateTimeUtils.formatTimeComponent(context, dateTime.toLocalDateTime());
    }

    /**
     * Picks one of six templates by time kind and direction, then fills it with the formatted
     * time. A null kind counts as scheduled, and any kind other than scheduled or actual falls
     * through to estimated.
     */
    private static String getShareTimeAndTimeType(Context context, GateTimeType gateTimeType, ZonedDateTime time, boolean isDeparture) {
        String stringTime = getFormattedTime(context, time);
        Resources resources = context.getResources();
        int stringId;
        if (gateTimeType == null || gateTimeType == GateTimeType.SCHEDULED) {
            stringId = isDeparture ? R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_SCHEDULED_DEPARTURE_TIME : R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_SCHEDULED_ARRIVAL_TIME;
        }
        else if (gateTimeType == GateTimeType.ACTUAL) {
            stringId = isDeparture ? R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_ACTUAL_DEPARTURE_TIME : R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_ACTUAL_ARRIVAL_TIME;
        }
        else {
            stringId = isDeparture ? R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_ESTIMATED_DEPARTURE_TIME : R.string.FLIGHT_TRACKER_EMAIL_MESSAGE_ESTIMATED_ARRIVAL_TIME;
        }
        return resources.getString(stringId, stringTime);
    }

    /**
     * Same three-way choice as the share helper: null or scheduled gives the scheduled heading,
     * actual gives the actual heading, any other kind gives the estimated heading.
     */
    public static String getTimeTypeLabel(Context context, GateTimeType gateTimeType) {
        Resources resources = context.getResources();
        if (gateTimeType == null || gateTimeType == GateTimeType.SCHEDULED) {
            return resources.getString(R.string.FLIGHT_TRACKER_DETAILS_SCHEDULED_TIME_HEADING);
        }
        else if (gateTimeType == GateTimeType.ACTUAL) {
            return resources.getString(R.string.FLIGHT_TRACKER_DETAILS_ACTUAL_TIME_HEADING);
        }
        else {
            return resources.getString(R.string.FLIGHT_TRACKER_DETAILS_ESTIMATED_TIME_HEADING);
        }
    }

    /**
     * Argument order must match the placeholders of the message template: flight title, departure
     * airport, arrival airport, long status, departure time line, arrival time line, share link.
     * The display status is found by the name of the response's status type, so both enums must
     * share constant names or valueOf throws IllegalArgumentException. The share link uses the
     * scheduled departure date, so a delay does not change it.
     */
    public static String getShareTextBody(Context context, FlightTrackerResponse flightTrackerResponse) {
        return String.format(context.getString(R.string.FLIGHT_TRACKER_EMAIL_MESSAGE),
                getAirlineNameAndFlightNumber(context, flightTrackerResponse),
                flightTrackerResponse.getDepartureAirportCode(),
                flightTrackerResponse.getArrivalAirportCode(),
                FlightTrackerStatus.valueOf(flightTrackerResponse.getStatusType().name()).getLongStatus(context, flightTrackerResponse),
                getShareTimeAndTimeType(context, flightTrackerResponse.getDepartureGateTimeType(), flightTrackerResponse.getUpdatedDepartureGateDateTime(), true),
                getShareTimeAndTimeType(context, flightTrackerResponse.getArrivalGateTimeType(), flightTrackerResponse.getUpdatedArrivalGateDateTime(), false),
                FlightTrackerUtils.getShareLinkDetails(flightTrackerResponse.getAirlineCode(), flightTrackerResponse.getFlightNumber(), flightTrackerResponse.getScheduledDepartureGateDateTime().toLocalDate()));
    }
}
