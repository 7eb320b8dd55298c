package com.pelratra.android.trips.util;

import android.content.Context;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.units.DistanceUnit;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.text.NumberFormat;

/**
 * Texts of the travel stats, the inbox connection prompts and the share labels of the trips list.
 * Distances arrive in miles and are shown in kilometers when the selected server uses metric
 * units.
 */
public final class TripStatsLabels {

    private TripStatsLabels() {
    }

    /**
     * @return true when the text holds at least one character that is not white space
     */
    public static boolean hasText(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the text, or a dash when there is none, so an unknown gate or seat reads as unknown
     * rather than as an empty space.
     */
    public static void setTextOrPlaceholder(TextView view, String text) {
        if (hasText(text)) {
            view.setText(text);
        } else {
            view.setText(R.string.TRIPS_STATS_NO_VALUE_PLACEHOLDER);
        }
    }

    /**
     * A trip shared with the user names its owner; a trip the user owns and shares names the
     * people it is shared with; any other trip has no label.
     */
    public static String getShareLabel(Context context, TripSummary tripSummary) {
        if (!tripSummary.isOwner() && hasText(tripSummary.getSharedName())) {
            return context.getString(R.string.TRIPS_SHARE_LABEL_SHARED_BY, tripSummary.getSharedName());
        }
        if (tripSummary.isOwner() && hasText(tripSummary.getSharingString())) {
            return context.getString(R.string.TRIPS_SHARE_LABEL_SHARED_WITH, tripSummary.getSharingString());
        }
        return "";
    }

    /**
     * A tracked flight belongs to the user alone and is shared with nobody, so it has no label.
     */
    public static String getShareLabel(Context context, FlightTrackerResponse flightStats) {
        return "";
    }

    public static int getEmailSyncButtonText() {
        return R.string.TRIPS_EMAIL_SYNC_BUTTON;
    }

    public static int getEmailSyncTitleText() {
        return R.string.TRIPS_EMAIL_SYNC_TITLE;
    }

    public static int getEmailSyncGoogleButtonLabel() {
        return R.string.TRIPS_EMAIL_SYNC_GOOGLE_BUTTON;
    }

    public static int getEmailSyncOutlookButtonLabel() {
        return R.string.TRIPS_EMAIL_SYNC_OTHER_BUTTON;
    }

    public static int getEmailSyncLongPromoText() {
        return R.string.TRIPS_EMAIL_SYNC_LONG_PROMO;
    }

    public static int getEmailSyncShortPromoText() {
        return R.string.TRIPS_EMAIL_SYNC_SHORT_PROMO;
    }

    public static String getDaysOnTheRoadLabel(Context context, int days) {
        return quantity(context, R.plurals.TRAVEL_STATS_DAYS_ON_THE_ROAD, days);
    }

    public static String getDaysOnTheRoadShortLabel(Context context, int days) {
        return quantity(context, R.plurals.TRAVEL_STATS_DAYS_SHORT, days);
    }

    public static String getNightsInHotelsLabel(Context context, int nights) {
        return quantity(context, R.plurals.TRAVEL_STATS_NIGHTS_IN_HOTELS, nights);
    }

    public static String getHoursInAirLabel(Context context, int hours) {
        return quantity(context, R.plurals.TRAVEL_STATS_HOURS_IN_AIR, hours);
    }

    public static String getCountriesVisitedLabel(Context context, int countries) {
        return quantity(context, R.plurals.TRAVEL_STATS_COUNTRIES_VISITED, countries);
    }

    public static String getCountriesLabel(Context context, int countries) {
        return quantity(context, R.plurals.TRAVEL_STATS_COUNTRIES, countries);
    }

    public static String getCitiesLabel(Context context, int cities) {
        return quantity(context, R.plurals.TRAVEL_STATS_CITIES, cities);
    }

    public static String getTimeZonesLabel(Context context, int timeZones) {
        return quantity(context, R.plurals.TRAVEL_STATS_TIME_ZONES, timeZones);
    }

    public static String getFlightsLabel(Context context, int flights) {
        return quantity(context, R.plurals.TRAVEL_STATS_FLIGHTS, flights);
    }

    public static String getAirportsLabel(Context context, int airports) {
        return quantity(context, R.plurals.TRAVEL_STATS_AIRPORTS, airports);
    }

    /**
     * @param selectedYear the year the stats cover, or null for all years
     */
    public static String getCountriesVisitedTitle(Context context, Integer selectedYear) {
        return selectedYear == null
                ? context.getString(R.string.TRAVEL_STATS_COUNTRIES_VISITED_TITLE_ALL)
                : context.getString(R.string.TRAVEL_STATS_COUNTRIES_VISITED_TITLE_YEAR, selectedYear);
    }

    /**
     * @param selectedYear the year the stats cover, or null for all years
     */
    public static String getCitiesVisitedTitle(Context context, Integer selectedYear) {
        return selectedYear == null
                ? context.getString(R.string.TRAVEL_STATS_CITIES_VISITED_TITLE_ALL)
                : context.getString(R.string.TRAVEL_STATS_CITIES_VISITED_TITLE_YEAR, selectedYear);
    }

    /**
     * @return the miles in the units the user sees: kilometers (truncated) under metric units,
     * otherwise the miles themselves
     */
    public static int getDistanceFlown(int miles) {
        if (AppSettings.isMetricUnits()) {
            return (int) DistanceUnit.MILES.toKilometers(miles);
        }
        return miles;
    }

    /**
     * @return the distance in the user's units, grouped for the locale ("12,345")
     */
    public static String getFormattedDistance(int miles) {
        return NumberFormat.getInstance().format(getDistanceFlown(miles));
    }

    /**
     * @param miles the distance in miles; the label agrees in number with the converted value
     */
    public static String getDistanceFlownLabel(Context context, int miles) {
        int plural = AppSettings.isMetricUnits()
                ? R.plurals.TRAVEL_STATS_KILOMETERS_FLOWN
                : R.plurals.TRAVEL_STATS_MILES_FLOWN;
        return quantity(context, plural, getDistanceFlown(miles));
    }

    /**
     * @param distance a distance already in the user's units, as getDistanceFlown returns it
     */
    public static String getFormattedDistanceWithUnits(Context context, int distance) {
        int format = AppSettings.isMetricUnits()
                ? R.string.TRAVEL_STATS_DISTANCE_KILOMETERS
                : R.string.TRAVEL_STATS_DISTANCE_MILES;
        return context.getString(format, NumberFormat.getInstance().format(distance));
    }

    /**
     * @return the multiple with one decimal, e.g. "2.3x"
     */
    public static String getFormattedTimesAroundEarth(Context context, float times) {
        return context.getString(R.string.TRAVEL_STATS_TIMES_MULTIPLIER, oneDecimal(times));
    }

    /**
     * @return the multiple with one decimal and its label, e.g. "0.4 times to the moon"
     */
    public static String getFormattedTimesToTheMoon(Context context, float times) {
        String label = context.getResources().getQuantityString(
                R.plurals.TRAVEL_STATS_TIMES_TO_THE_MOON, times == 1f ? 1 : 2);
        return oneDecimal(times) + " " + label;
    }

    private static String oneDecimal(float value) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(1);
        return format.format(value);
    }

    private static String quantity(Context context, int pluralsId, int count) {
        return context.getResources().getQuantityString(pluralsId, count);
    }
}
