/*
 * Classifies a fatal search error: only an error that NetworkUtils.isRetrofitError accepts while
 * offline is OFFLINE, the one safe type.
 */
package com.pelratra.android.streamingsearch.service;

import com.pelratra.android.core.connectivity.NetworkUtils;

public enum FatalErrorType {
    OFFLINE,
    UNEXPECTED;

    public static FatalErrorType fromThrowable(boolean offline, Throwable error) {
        return (NetworkUtils.isRetrofitError(error) && offline) ? OFFLINE : UNEXPECTED;
    }

    public boolean isSafe() {
        return this == OFFLINE;
    }
}
