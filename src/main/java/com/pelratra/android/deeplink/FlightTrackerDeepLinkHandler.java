/*
 * Routes /tracker deep links to flight-tracker screens. constructIntent first tries the second
 * path segment as an airport code for a schedule search. It then tries that segment as an airline
 * code and flight number, with the third segment as the date, for a flight search. If neither
 * applies or parsing throws, it opens the trips summary when the user has tracked flights and the
 * tracker search screen otherwise.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.trips.database.room.repository.RoomFlightTrackerRepository;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.time.LocalDate;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightTrackerDeepLinkHandler extends DeepLinkHandler {

    /**
     * Exactly three uppercase letters, such as BOS in /tracker/BOS.
     */
    private static final Pattern SCHEDULE_PATTERN = Pattern.compile("^([A-Z]{3})$");
    /**
     * A two-character airline code, a dash and digits, such as AB-123 in /tracker/AB-123 followed
     * by a date segment.
     */
    private static final Pattern FLIGHT_PATTERN = Pattern.compile("^([A-Z0-9]{2})-([0-9]+)$");

    public FlightTrackerDeepLinkHandler(Context context) {
        super(context);
    }

    private Intent[] constructFlightTrackerSearchIntent() {
        return asSingleIntentArray(new Intent(applicationContext, FlightTrackerSearchActivity.class));
    }

    private Intent[] constructFrontDoorIntent() {
        return asSingleIntentArray(new Intent(applicationContext, TripsSummariesActivity.class));
    }

    private Intent[] constructSearchByFlightIntent(Matcher flightMatcher, String dateString) {
        String airlineCode = flightMatcher.group(1);
        String flightNumber = flightMatcher.group(2);
        LocalDate date = DateStrings.fromString(dateString);
        SearchByFlightRequest request = new SearchByFlightRequest(airlineCode, flightNumber, date);
        return asSingleIntentArray(FlightTrackerSearchActivity.createSearchByFlightIntent(applicationContext, request));
    }

    private Intent[] constructSearchByScheduleIntent(Matcher scheduleMatcher) {
        String airportCode = scheduleMatcher.group(1);
        return asSingleIntentArray(FlightTrackerSearchActivity.createSearchByScheduleIntent(applicationContext, airportCode));
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        try {
            // Segment 0 is the tracker prefix, so index 1 holds the first argument. A flight match
            // also needs index 2, and if that segment is absent the read throws into the catch
            // below.
            if (uri.getPathSegments().size() >= 2) {

                String pathSegment1 = uri.getPathSegments().get(1);

                Matcher scheduleMatcher = SCHEDULE_PATTERN.matcher(pathSegment1);
                if (scheduleMatcher.matches()) {
                    return constructSearchByScheduleIntent(scheduleMatcher);
                }

                Matcher flightMatcher = FLIGHT_PATTERN.matcher(pathSegment1);
                if (flightMatcher.matches()) {
                    String dateString = uri.getPathSegments().get(2);
                    return constructSearchByFlightIntent(flightMatcher, dateString);
                }
            }
        } catch (Exception e) {
            // Any failure here, including one from reading the date, is logged and falls through
            // to the tracked-flights check instead of ending the link.
            KayakLogger.crashlytics(e);
        }

        // See if the user has tracked flights.
        List<FlightTrackerResponse> allTrackedFlights = null;

        try {
            RoomFlightTrackerRepository repo = new RoomFlightTrackerRepository(applicationContext);
            // blockingFirst waits on the calling thread for the repository's first emission of
            // tracked flights.
            allTrackedFlights = repo.getAllTrackedFlights().blockingFirst();
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }

        // A null list left by a failed lookup counts as empty, so the link then opens the search
        // screen.
        boolean hasTrackedFlights = !CollectionUtils.isEmpty(allTrackedFlights);
        return hasTrackedFlights ? constructFrontDoorIntent() : constructFlightTrackerSearchIntent();
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, "/tracker");
    }
}
