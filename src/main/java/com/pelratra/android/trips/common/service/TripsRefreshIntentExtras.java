/*
 * Static accessors that read a trips refresh result back out of an Intent's extras, each under a
 * fixed key built from a shared prefix. Responses and errors are read as Parcelable
 * TripsRefreshResponse objects, the request type as a Serializable enum, and the offline flag as a
 * bare key whose value is never read.
 */
package com.pelratra.android.trips.common.service;

import android.content.Intent;

/**
 * Helper class to read the data passed as intent extras by the TripsRefreshService.
 */
public class TripsRefreshIntentExtras {

    /**
     * Every key below starts with this prefix, so changing it stops these readers from finding
     * extras stored under the old keys.
     */
    private static final String PREFIX = "TripsRefreshService.";
    private static final String TRIPS_REFRESH_REQUEST_TYPE = PREFIX + "TRIPS_REFRESH_REQUEST_TYPE";
    private static final String TRIPS_REFRESH_STRING_RESPONSE = PREFIX + "TRIPS_REFRESH_STRING_RESPONSE";
    private static final String TRIPS_REFRESH_PARCELABLE_RESPONSE = PREFIX + "TRIPS_REFRESH_PARCELABLE_RESPONSE";
    private static final String TRIPS_REFRESH_ERROR_RESPONSE = PREFIX + "TRIPS_REFRESH_ERROR_RESPONSE";
    private static final String TRIPS_REFRESH_OFFLINE_ERROR = PREFIX + "TRIPS_REFRESH_OFFLINE_ERROR";

    public static TripsRefreshRequestType getRequest(Intent intent) {
        // Returns null when the extra is absent, so callers must handle a missing request type.
        return (TripsRefreshRequestType) intent.getSerializableExtra(TRIPS_REFRESH_REQUEST_TYPE);
    }

    public static boolean hasStringResponse(Intent intent) {
        // The string response is also read with getParcelableExtra, so it must be stored as a
        // Parcelable, not as a String.
        return intent.getParcelableExtra(TRIPS_REFRESH_STRING_RESPONSE) != null;
    }

    public static TripsRefreshResponse getStringResponse(Intent intent) {
        return (TripsRefreshResponse) intent.getParcelableExtra(TRIPS_REFRESH_STRING_RESPONSE);
    }

    public static boolean hasParcelableResponse(Intent intent) {
        return intent.getParcelableExtra(TRIPS_REFRESH_PARCELABLE_RESPONSE) != null;
    }

    public static TripsRefreshResponse getParcelableResponse(Intent intent) {
        return (TripsRefreshResponse) intent.getParcelableExtra(TRIPS_REFRESH_PARCELABLE_RESPONSE);
    }

    /**
     * Prefers the string response when both kinds are present, and returns null when neither is.
     */
    public static TripsRefreshResponse getResponse(Intent intent) {
        if (hasStringResponse(intent)) {
            return getStringResponse(intent);
        }
        if (hasParcelableResponse(intent)) {
            return getParcelableResponse(intent);
        }
        return null;
    }

    public static boolean hasError(Intent intent) {
        return intent.getParcelableExtra(TRIPS_REFRESH_ERROR_RESPONSE) != null;
    }

    public static TripsRefreshResponse getErrorResponse(Intent intent) {
        return (TripsRefreshResponse) intent.getParcelableExtra(TRIPS_REFRESH_ERROR_RESPONSE);
    }

    /**
     * Only the key's presence counts, so an extra stored with a false value still reports an
     * offline error.
     */
    public static boolean hasOfflineError(Intent intent) {
        return intent.hasExtra(TRIPS_REFRESH_OFFLINE_ERROR);
    }

}
