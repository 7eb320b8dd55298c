/*
 * Produces cache file names for server responses, each category pairing a ".txt" name with a
 * ".tmp" name that shares the same base. Every name starts with "trips-jsonv2", optionally
 * followed by a hyphen and a label, then the extension.
 */
package com.pelratra.android.fastertrips.util;

/**
 * Filenames for cached server responses.
 *
 */
public class CachedResponseFilenames {

    public static String unspecified() {
        return buildFilename(null, ".txt");
    }

    public static String unspecifiedTmp() {
        return buildFilename(null, ".tmp");
    }

    public static String tripsHome() {
        return buildFilename("home", ".txt");
    }

    public static String tripsHomeTmp() {
        return buildFilename("home", ".tmp");
    }

    /**
     * The ids string is inserted verbatim, so "12,34" gives "trips-jsonv2-12,34.txt". A null
     * argument yields the same name as unspecified().
     */
    public static String tripDetails(String commaDelimitedIds) {
        return buildFilename(commaDelimitedIds, ".txt");
    }

    public static String tripDetailsTmp(String commaDelimitedIds) {
        return buildFilename(commaDelimitedIds, ".tmp");
    }

    public static String nextTrip() {
        return buildFilename("next", ".txt");
    }

    public static String nextTripTmp() {
        return buildFilename("next", ".tmp");
    }

    public static String preferencesOverview() {
        return buildFilename("prefsover", ".txt");
    }

    public static String preferencesOverviewTmp() {
        return buildFilename("prefsover", ".tmp");
    }

    public static String bookingReceiptSenders() {
        return buildFilename("senders", ".txt");
    }

    public static String bookingReceiptSendersTmp() {
        return buildFilename("senders", ".tmp");
    }

    public static String newTripsShares() {
        return buildFilename("newshares", ".txt");
    }

    public static String newTripsSharesTmp() {
        return buildFilename("newshares", ".tmp");
    }

    public static String flightStatusAlerts() {
        return buildFilename("flightalerts", ".txt");
    }

    public static String flightStatusAlertsTmp() {
        return buildFilename("flightalerts", ".tmp");
    }

    /**
     * Example: label "next" with ".tmp" gives "trips-jsonv2-next.tmp".
     */
    private static String buildFilename(String freeformLabel, String extension) {
        String label = "trips-jsonv2";
        // Without a label the hyphen is omitted as well, giving "trips-jsonv2.txt".
        if (freeformLabel != null) {
            label += "-" + freeformLabel;
        }
        label += extension;
        return label;
    }
}
