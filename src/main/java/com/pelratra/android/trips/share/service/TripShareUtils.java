/*
 * Builds the text used to share trips, travel stats and flight status, and sends it through the
 * Android ACTION_SEND chooser. When no app can take that intent, the text is offered in a
 * copy-to-clipboard dialog instead. Also works out the "shared with" label from a trip's share
 * list and whether that section can expand; both treat a list of two entries as the owner plus one
 * other person.
 */
package com.pelratra.android.trips.share.service;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.units.DistanceUnit;
import com.pelratra.android.dialogs.CopyToClipboardDialog;
import com.pelratra.android.flighttracker.ui.FlightTrackerDisplayUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TripShareUtils {

    /**
     * Share-list size that means exactly one person besides the owner; sizes above it add a "+n"
     * suffix.
     */
    private static final int USERS_OWNER_PLUS_ONE = 2;
    public static final int MIN_EMAIL_LENGTH = 5;

    /**
     * In metric mode the miles flown are converted and cut to an int by the cast, so a conversion
     * giving 160.9 becomes 160. The plural resource is chosen to match the unit.
     */
    private static String generateCheckOutMyStatsMessage(Context context, TravelStatsSummary summary) {
        int distance;
        int message;

        if (AppSettings.isMetricUnits()) {
            distance = (int) DistanceUnit.MILES.toKilometers(summary.getTotalTravelStats().getMilesFlown());
            message = R.plurals.TRAVEL_STATS_SHARE_MESSAGE_NUMBER_OF_KILOMETERS;
        } else {
            distance = summary.getTotalTravelStats().getMilesFlown();
            message = R.plurals.TRAVEL_STATS_SHARE_MESSAGE_NUMBER_OF_MILES;
        }

        // Formats with the default locale's grouping, e.g. 12345 becomes "12,345" in an English
        // locale.
        String distanceFormatted = NumberFormat.getInstance().format(distance);

        // distance picks the plural form; the formatted number, brand name and share URL fill the
        // format arguments in that order.
        return context.getResources().getQuantityString(message, distance, distanceFormatted, context.getString(R.string.BRAND_NAME), summary.getShareUrl());
    }

    private static String generateCheckOutMyTripMessage(Context context, String tripName, String tripUrl) {
        // The trip URL goes through AppSettings to become the link that is put in the message
        // after the brand and trip name.
        return context.getString(R.string.TRIPS_SHARE_TRIP, context.getString(R.string.BRAND_NAME), tripName, AppSettings.getKayakUrl(tripUrl));
    }

    /**
     * Owner view: four entries give "<name at index 1> +2", two give that name alone, and zero or
     * one give "". Other users get the "you" string with a count that leaves out two entries: a
     * list of three gives "+1", and two or fewer give an empty argument.
     */
    public static String generateSharedWithText(Context context, boolean isOwner, List<TripShare> userShares) {
        String sharedWithText = "";
        if (isOwner) {
            if (userShares.size() > USERS_OWNER_PLUS_ONE) {
                sharedWithText = String.format(Locale.getDefault(), "%s +%d", userShares.get(1).getDisplayName(), userShares.size() - USERS_OWNER_PLUS_ONE);
            } else if (userShares.size() == USERS_OWNER_PLUS_ONE) {
                sharedWithText = userShares.get(1).getDisplayName();
            }
        } else {
            // Can go negative for short lists; the check below maps anything under 1 to an empty
            // suffix.
            int countMinusSelf = userShares.size() - 2;
            sharedWithText = context.getString(R.string.TRIP_SHARE_YOU, (countMinusSelf < 1) ? "" : String.format(Locale.getDefault(), "+%d", countMinusSelf));
        }
        return sharedWithText;
    }

    /**
     * True when the user can edit, or when there are more than two entries (the owner plus two or
     * more people).
     */
    public static boolean isSharedWithExpandable(boolean isEditable, List<TripShare> userShares) {
        return isEditable || userShares.size() > USERS_OWNER_PLUS_ONE;
    }

    private static void openShareActivity(BaseDrawerActivity activity, String title, String description) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // resolveActivity returns null when no installed app takes text/plain ACTION_SEND; in that
        // case the clipboard dialog is the only way to get the text out.
        if (sharingIntent.resolveActivity(activity.getPackageManager()) != null) {
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, description);
            activity.startActivity(sharingIntent);
        } else {
            CopyToClipboardDialog shareDialog = CopyToClipboardDialog.withText(description);
            // The dialog is queued through addPendingAction instead of being shown directly, so
            // the activity decides when the fragment transaction runs.
            activity.addPendingAction(() -> shareDialog.show(activity.getSupportFragmentManager(), "CopyToClipboardDialog.TAG"));
        }
    }

    public static void shareFlightStats(BaseDrawerActivity activity, FlightTrackerResponse flightTrackerResponse) {
        // The subject is the email-subject format filled with the airline name and flight number;
        // the body comes from FlightTrackerDisplayUtils.
        openShareActivity(activity,
                String.format(activity.getString(R.string.FLIGHT_TRACKER_EMAIL_SUBJECT),
                FlightTrackerDisplayUtils.getAirlineNameAndFlightNumber(activity, flightTrackerResponse)),
                FlightTrackerDisplayUtils.getShareTextBody(activity, flightTrackerResponse));
    }

    public static void shareTravelStats(BaseDrawerActivity activity, TravelStatsSummary travelStatsSummary) {
        // A null summary does nothing: no chooser and no dialog.
        if (travelStatsSummary != null) {
            openShareActivity(activity,
                    activity.getString(R.string.TRAVEL_STATS_SHARE_TITLE),
                    generateCheckOutMyStatsMessage(activity, travelStatsSummary));
        }
    }

    public static void shareTrip(BaseDrawerActivity activity, String tripName, String tripUrl) {
        // The trip name is the subject and also goes into the message text.
        openShareActivity(activity, tripName, generateCheckOutMyTripMessage(activity, tripName, tripUrl));
    }
}
