/*
 * Persists small pieces of trips state in one private SharedPreferences file: a refresh marker,
 * sharing recipients, dialog and tooltip flags, per-account filter choices, per-trip counters, and
 * sets of already handled event and trip ids. Every method opens the same file by name and writes
 * with apply(), so writes are queued asynchronously while later reads see the in-memory value at
 * once. Lists are stored as Gson JSON strings, and id collections are stored as string sets that
 * are copied before they are changed. Per-account and per-trip values each get their own key by
 * formatting an id into a key template.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelratra.android.trips.models.checkin.TransitNotificationKey;
import com.pelratra.android.trips.models.share.TripSharingRecipient;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TripsPreferences {

    /**
     * Name of the single preferences file. It and the key strings below are persisted identifiers,
     * so changing any of them leaves values already saved under the old text unread.
     */
    private static final String TRIPS_PREFERENCES = "com.pelratra.android.trips.common.TripsPreferences";

    /**
     * Default returned by getPrivacyPolicyUrl until a URL has been saved with
     * savePrivacyPolicyUrl.
     */
    private static final String GOOGLE_PRIVACY_POLICY_URL =
            "https://developers.google.com/terms/api-services-user-data-policy#additional_requirements_for_specific_api_scopes";

    private static final String TRIPS_REFRESHED = "com.pelratra.android.trips.common.TripsRefreshed";
    private static final String KEY_TRIPS_SHARING_RECIPIENTS = "com.pelratra.android.trips.common.TripsPreferences.KEY_TRIPS_SHARING_RECIPIENTS";
    private static final String KEY_FLIGHT_TRACKER_PERMISSION_DIALOG_PRESENTED = "com.pelratra.android.preferences.KEY_FLIGHT_TRACKER_PERMISSION_DIALOG_PRESENTED";
    private static final String KEY_ENABLE_EMAIL_SYNC_DIALOG_SHOWN_ACCOUNTS = "com.pelratra.android.preferences.KEY_ENABLE_EMAIL_SYNC_DIALOG_SHOWN_ACCOUNTS";
    private static final String KEY_USER_FORWARDED_EMAIL = "com.pelratra.android.preferences.KEY)USER_FORWARDED_EMAIL";
    private static final String KEY_GOOGLE_PRIVACY_POLICY_URL = "com.pelratra.android.trips.common.TripsPreferences.KEY_GOOGLE_PRIVACY_POLICY_URL";
    private static final String KEY_TRIPS_LAST_UPDATED_TIMESTAMP = "com.pelratra.android.trips.common.TripsPreferences.KEY_TRIPS_LAST_UPDATED_TIMESTAMP";
    /**
     * Template with a %s slot that String.format fills with the user account, so each account
     * keeps its own filter flag. A null account is formatted as the literal text null and shares
     * one key.
     */
    private static final String KEY_TRIPS_FILTER_STATUS_PREFIX = "com.pelratra.android.trips.common.KEY_TRIPS_FILTER_STATUS_PREFIX_%s";
    private static final String KEY_SWIPE_DEMO_HAS_BEEN_SHOWN = "com.pelratra.android.preferences.KEY_SWIPE_DEMO_HAS_BEEN_SHOWN";
    private static final String KEY_WARNED_TRIP_EVENT_EDITS = "com.pelratra.android.preferences.KEY_WARNED_TRIP_EVENT_EDITS";
    /**
     * Template formatted with a trip id, giving each trip its own open counter; the same key is
     * written by both increaseTripDetailsScreenOpenTimes and doNotShowTripNotificationsTooltip.
     */
    private static final String KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX = "com.pelratra.android.preferences.KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX_%s";
    private static final String KEY_SHOWN_REPORT_INACCURACY_EVENTS = "com.pelratra.android.preferences.KEY_SHOWN_REPORT_INACCURACY_EVENTS";
    private static final String KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION = "com.pelratra.android.preferences.KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION";
    private static final String KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN = "com.pelratra.android.preferences.KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN";

    /**
     * Resets the refresh marker to the empty string only when something is stored, which avoids a
     * write when it is already empty. Because the read default is also the empty string, a cleared
     * marker and a never-set marker look the same.
     */
    public static void checkForSilentPush(Context context) {
        if (!getTripRefreshed(context).isEmpty()) {
            setTripRefreshed(context, "");
        }
    }

    public static void  setTripRefreshed(Context context, String refreshed) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(TRIPS_REFRESHED, refreshed).apply();
    }

    public static String getTripRefreshed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(TRIPS_REFRESHED, "");
    }

    /**
     * Replaces the whole stored list with its JSON form; there is no merging with recipients saved
     * earlier.
     */
    public static void saveSharingRecipients(Context context, List<TripSharingRecipient> recipients) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(recipients);
        preferences.edit().putString(KEY_TRIPS_SHARING_RECIPIENTS, json).apply();

    }

    /**
     * An absent or empty entry yields Collections.emptyList(), which rejects modification, while
     * stored JSON is parsed into a new list. The anonymous TypeToken keeps the element type, so
     * Gson builds TripSharingRecipient objects rather than generic maps.
     */
    public static List<TripSharingRecipient> getSharingRecipients(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        final String json = preferences.getString(KEY_TRIPS_SHARING_RECIPIENTS, "");
        List<TripSharingRecipient> defaultValue = Collections.emptyList();
        return !TextUtils.isEmpty(json) ? new Gson().fromJson(json, new TypeToken<List<TripSharingRecipient>>(){}.getType())
                : defaultValue;
    }

    /**
     * Stores true, but readers check only that the key exists, never its value.
     */
    public static void locationPermissionDialogPresented(Context context) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_FLIGHT_TRACKER_PERMISSION_DIALOG_PRESENTED, true).apply();
    }

    public static void clearLocationPermissionDialogPresented(Context context) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
                .edit().remove(KEY_FLIGHT_TRACKER_PERMISSION_DIALOG_PRESENTED).apply();
    }

    /**
     * Presence check, so any stored value counts as presented; only
     * clearLocationPermissionDialogPresented, which removes the key, turns this back to false.
     */
    public static boolean hasLocationPermissionDialogPresented(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
                .contains(KEY_FLIGHT_TRACKER_PERMISSION_DIALOG_PRESENTED);
    }

    public static void saveEnableEmailSyncDialogShown(Context context, String email) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // adding. An email that is already present leaves the set unchanged but is still
        // rewritten.
        Set<String> emailsSet = new HashSet<>(preferences.getStringSet(KEY_ENABLE_EMAIL_SYNC_DIALOG_SHOWN_ACCOUNTS, new HashSet<String>()));
        emailsSet.add(email);
        preferences.edit().putStringSet(KEY_ENABLE_EMAIL_SYNC_DIALOG_SHOWN_ACCOUNTS, emailsSet).apply();
    }

    public static void setUserHasForwardedEmail(Context context, boolean hasForwardedEmail) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_USER_FORWARDED_EMAIL, hasForwardedEmail).apply();
    }

    /**
     * Defaults to false, so clearing the key and storing false read back the same.
     */
    public static boolean hasUserForwardedEmail(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_USER_FORWARDED_EMAIL, false);
    }

    public static void clearUserHasForwardedEmail(Context context) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY_USER_FORWARDED_EMAIL).apply();
    }

    public static void savePrivacyPolicyUrl(Context context, String url) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_GOOGLE_PRIVACY_POLICY_URL, url).apply();
    }

    /**
     * Returns the saved URL, or the built-in default when none has been saved.
     */
    public static String getPrivacyPolicyUrl(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getString(KEY_GOOGLE_PRIVACY_POLICY_URL, GOOGLE_PRIVACY_POLICY_URL);
    }

    public static void setTripsLastUpdatedTimestamp(Context context, long timestamp) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit().putLong(KEY_TRIPS_LAST_UPDATED_TIMESTAMP, timestamp).apply();
    }

    public static long getTripsLastUpdatedTimestamp(Context context) {
        // With nothing saved this returns Long.MAX_VALUE, which compares greater than any real
        // timestamp.
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getLong(KEY_TRIPS_LAST_UPDATED_TIMESTAMP, Long.MAX_VALUE);
    }

    public static void setShowAllTrips(Context context, boolean showAllTrips, String userAccount) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(String.format(KEY_TRIPS_FILTER_STATUS_PREFIX, userAccount), showAllTrips).apply();
    }

    public static boolean isShowingAllTrips(Context context, String userAccount) {
        // Defaults to true, so an account with no saved choice is treated as showing all trips.
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getBoolean(String.format(KEY_TRIPS_FILTER_STATUS_PREFIX, userAccount), true);
    }

    public static void setSwipeDemoAnimationShown(Context context) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_SWIPE_DEMO_HAS_BEEN_SHOWN, true).apply();
    }

    /**
     * False until setSwipeDemoAnimationShown runs once; there is no method here that resets it.
     */
    public static boolean swipeDemoAnimationHasBeenShown(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_SWIPE_DEMO_HAS_BEEN_SHOWN, false);
    }

    public static void saveTripEventEditWarned(Context context, String eventId) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        // Same copy-before-modify rule as the other string sets; repeated ids collapse, because it
        // is a set.
        Set<String> eventsIdsSet = new HashSet<>(preferences.getStringSet(KEY_WARNED_TRIP_EVENT_EDITS, new HashSet<String>()));
        eventsIdsSet.add(eventId);
        preferences.edit().putStringSet(KEY_WARNED_TRIP_EVENT_EDITS, eventsIdsSet).apply();
    }

    public static boolean isTripEventEditWarned(Context context, String eventId) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        // Reads the stored set without copying, because it is only queried. An id never saved
        // returns false.
        Set<String> eventsWarned = preferences.getStringSet(KEY_WARNED_TRIP_EVENT_EDITS, new HashSet<String>());
        return eventsWarned.contains(eventId);
    }

    /**
     * Read then increment on the per-trip counter: a trip never opened reads 0 and is stored as 1,
     * and a trip read at 2 becomes 3.
     */
    public static void increaseTripDetailsScreenOpenTimes(Context context, String tripId) {
        int currentTimes = getTripDetailsScreenOpenTimes(context, tripId);
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(String.format(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX, tripId), currentTimes + 1).apply();
    }

    /**
     * Writes a fixed 3 into the same per-trip counter that increaseTripDetailsScreenOpenTimes
     * increments, so a later increment continues from 3 to 4.
     */
    public static void doNotShowTripNotificationsTooltip(Context context, String tripId) {
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(String.format(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX, tripId), 3).apply();
    }


    public static int getTripDetailsScreenOpenTimes(Context context, String tripId) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(String.format(KEY_TRIP_DETAILS_SCREEN_OPEN_TIMES_PREFIX, tripId), 0);
    }

    /**
     * Uses the query string itself as the key instead of a constant, and returns null when nothing
     * is stored under it.
     */
    public static String getDestinationImageUrl(Context context, String query) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getString(query, null);
    }

    public static void addToListOfEventsIdsShownAsInaccurate(Context context, String eventId) {
        // getEventsIdsShownAsInaccurate returns the stored set itself, so it is copied into a new
        // HashSet before the id is added.
        Set<String> eventsForReportInaccuracy = new HashSet<>(getEventsIdsShownAsInaccurate(context));
        eventsForReportInaccuracy.add(eventId);
        context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_SHOWN_REPORT_INACCURACY_EVENTS, eventsForReportInaccuracy).apply();
    }

    /**
     * Hands back the set as SharedPreferences returns it, not a copy, so callers must only read
     * it.
     */
    public static Set<String> getEventsIdsShownAsInaccurate(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getStringSet(KEY_SHOWN_REPORT_INACCURACY_EVENTS, new HashSet<String>());
    }

    public static void addTripUpdatedFromSilentNotification(Context context, String tripId) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        // Copied before modification like the other sets. The write happens only when the id is
        // new, so a repeated id causes no write.
        Set<String> tripIds = new HashSet<>(preferences.getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, new ArraySet<>()));
        if (!tripIds.contains(tripId)) {
            tripIds.add(tripId);
            preferences.edit().putStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, tripIds).apply();
        }
    }

    public static void removeTripsUpdatedFromSilentNotification(Context context, String tripId) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        Set<String> tripIds = new HashSet<>(preferences.getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, new ArraySet<>()));
        // An id that is not stored skips the write entirely.
        if (tripIds.contains(tripId)) {
            tripIds.remove(tripId);
            preferences.edit().putStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, tripIds).apply();
        }
    }

    /**
     * Returns the stored set directly, or an empty ArraySet when nothing is saved; callers must
     * not modify it.
     */
    public static Set<String> getTripsUpdatedFromSilentNotification(Context context) {
        return context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE).getStringSet(KEY_TRIPS_UPDATED_FROM_SILENT_NOTIFICATION, new ArraySet<>());
    }

    public static void saveShownCheckInNotification(Context context, TransitNotificationKey checkInNotification) {
        SharedPreferences preferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE);
        // Relies on getShownCheckInNotifications returning a modifiable list, both for the
        // ArrayList default and for the list Gson parses.
        List<TransitNotificationKey> checkInNotificationList = getShownCheckInNotifications(context);
        // Appends without checking for duplicates, so saving the same key twice stores it twice.
        checkInNotificationList.add(checkInNotification);
        preferences.edit()
                .putString(KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN, new Gson().toJson(checkInNotificationList)).apply();
    }

    public static List<TransitNotificationKey> getShownCheckInNotifications(Context context) {
        final String json = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_CHECK_IN_NOTIFICATIONS_HAS_SHOWN, "");
        // A mutable ArrayList default, unlike the sharing recipient reader, because
        // saveShownCheckInNotification adds to the returned list.
        List<TransitNotificationKey> defaultValue = new ArrayList<>();
        return !TextUtils.isEmpty(json) ? new Gson().fromJson(json,
                new TypeToken<List<TransitNotificationKey>>() {}.getType()) : defaultValue;
    }
}
