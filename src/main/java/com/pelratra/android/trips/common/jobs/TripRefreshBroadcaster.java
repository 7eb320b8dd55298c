/*
 * Publishes the outcome of trip refresh work as in-process LocalBroadcastManager intents so that
 * receivers inside the app can react. Every trip result goes out under the single
 * TRIPS_REFRESH_NOTIFICATION action. Each one carries a TripsRefreshRequestType extra plus a
 * TripsRefreshResponse, an offline flag, or an error response, while flight tracker changes use a
 * separate action with no extras. The refresh jobs and TripsRefreshService call canRefreshTrips
 * before starting, call broadcastSuccess as stages finish, and call handleError from their error
 * callbacks.
 */
package com.pelratra.android.trips.common.jobs;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.common.ErrorCodeException;
import com.pelratra.android.trips.common.service.TripsRefreshResponse;
import com.pelratra.android.trips.common.service.TripsRefreshRequestType;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.koin.java.KoinJavaComponent;

/**
 * Helper class used to broadcast the results of network call made to refresh trip summaries/details.
 */
public final class TripRefreshBroadcaster {

    /**
     * Log tag used by the error and crash-report logging in handleError.
     */
    private static final String TAG = "TripsRefreshService";

    public static final String FLIGHT_TRACKER_DATABASE_UPDATED = "FlightTrackerDbDelegate.FLIGHT_TRACKER_DATABASE_UPDATED";

    /**
     * Action shared by every trip refresh broadcast; receivers tell results apart by the extras
     * keyed by the constants below.
     */
    public static final String TRIPS_REFRESH_NOTIFICATION = "TripsRefreshService.TRIPS_REFRESH_NOTIFICATION";
    public static final String TRIPS_REFRESH_ERROR_RESPONSE = "TripsRefreshService.TRIPS_REFRESH_ERROR_RESPONSE";
    public static final String TRIPS_REFRESH_OFFLINE_ERROR = "TripsRefreshService.TRIPS_REFRESH_OFFLINE_ERROR";
    public static final String TRIPS_REFRESH_STRING_RESPONSE = "TripsRefreshService.TRIPS_REFRESH_STRING_RESPONSE";
    public static final String TRIPS_REFRESH_REQUEST_TYPE = "TripsRefreshService.TRIPS_REFRESH_REQUEST_TYPE";
    /**
     * Key used for success responses; failures carry TRIPS_REFRESH_ERROR_RESPONSE or
     * TRIPS_REFRESH_OFFLINE_ERROR instead.
     */
    public static final String TRIPS_REFRESH_PARCELABLE_RESPONSE = "TripsRefreshService.TRIPS_REFRESH_PARCELABLE_RESPONSE";

    private TripRefreshBroadcaster() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Wraps the user-facing error text as the payload of an unsuccessful TripsRefreshResponse.
     */
    private static void broadcastError(Context context, TripsRefreshRequestType refreshRequestType, String error) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(TRIPS_REFRESH_NOTIFICATION)
                        .putExtra(TRIPS_REFRESH_REQUEST_TYPE, refreshRequestType)
                        .putExtra(TRIPS_REFRESH_ERROR_RESPONSE, new TripsRefreshResponse(error, false)));
    }

    public static void broadcastFlightTrackerDatabaseUpdated(Context context) {
        Intent intent = new Intent(FLIGHT_TRACKER_DATABASE_UPDATED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void broadcastOfflineError(Context context, TripsRefreshRequestType refreshRequestType) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(TRIPS_REFRESH_NOTIFICATION)
                        .putExtra(TRIPS_REFRESH_REQUEST_TYPE, refreshRequestType)
                        .putExtra(TRIPS_REFRESH_OFFLINE_ERROR, true));
    }

    public static void broadcastSuccess(Context context, TripsRefreshRequestType refreshRequestType) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(TRIPS_REFRESH_NOTIFICATION)
                        .putExtra(TRIPS_REFRESH_REQUEST_TYPE, refreshRequestType)
                        .putExtra(TRIPS_REFRESH_PARCELABLE_RESPONSE, new TripsRefreshResponse(true)));
    }

    /**
     * Only checks that a current user exists and is signed in; unlike the check in
     * TripsRefreshService, it does not look at connectivity.
     */
    public static boolean canRefreshTrips() {
        UserInfo user = KoinJavaComponent.<LoginService>get(LoginService.class).getCurrentUser();
        return user != null && user.isSignedIn();
    }

    /**
     * Sends at most one broadcast, and the offline check comes first, so an ErrorCodeException
     * while offline is reported as an offline error. An online failure of any other type sends no
     * broadcast and is only logged. Every path then logs the message and records whether the
     * device was online.
     */
    public static void handleError(Context context, Throwable e, TripsRefreshRequestType refreshRequestType) {
        if (NetworkUtils.deviceIsOffline(context)) {
            broadcastOfflineError(context, refreshRequestType);
            KayakLogger.crashlytics(e);
        } else if (e instanceof ErrorCodeException || e instanceof SessionException) {
            KayakLogger.crashlytics(e);
            broadcastError(context, refreshRequestType, context.getString(R.string.UNEXPECTED_ERROR_BODY));
        }

        KayakLogger.error(TAG, e.getMessage(), e);

        KayakLogger.crashlyticsLogExtra(TAG, e.getMessage());
        KayakLogger.crashlyticsLogExtra(TAG, "Device online: " + NetworkUtils.deviceIsOnline(context));
    }

    /**
     * Works like the two-argument form, but carries the response string as the
     * TripsRefreshResponse payload instead of null.
     */
    public static void broadcastSuccess(Context context, TripsRefreshRequestType refreshType, String response) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(TRIPS_REFRESH_NOTIFICATION)
                        .putExtra(TRIPS_REFRESH_REQUEST_TYPE, refreshType)
                        .putExtra(TRIPS_REFRESH_PARCELABLE_RESPONSE, new TripsRefreshResponse(response, true)));
    }
}
