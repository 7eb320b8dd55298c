/*
 * Login failure for trips: an error-code exception that only this package can build.
 */
package com.pelratra.android.trips.common;

public class TripsLoginException extends ErrorCodeException {

    TripsLoginException(final String message, final String errorCode) {
        super(message, errorCode);
    }

}
