/*
 * Maps a failed explore fetch to one of two error categories.
 */
package com.pelratra.android.explore.net;

import com.pelratra.android.core.connectivity.NetworkUtils;

public enum ExploreErrorType {
    OFFLINE, FETCH_ERROR;

    public static ExploreErrorType fromThrowable(boolean deviceIsOffline, Throwable error) {
        // OFFLINE requires both a Retrofit error and an offline device. Any other failure, for
        // example a non-Retrofit error while offline, gives FETCH_ERROR.
        if (NetworkUtils.isRetrofitError(error) && deviceIsOffline) {
            return ExploreErrorType.OFFLINE;
        }
        return ExploreErrorType.FETCH_ERROR;
    }
}
