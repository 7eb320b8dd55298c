/*
 * Unchecked exception for trip errors, carrying only a message.
 */
package com.pelratra.android.trips.common;

public class TripException extends RuntimeException {

    public TripException(String msg) {
        super(msg);
    }

}
