/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.pelratra.android.trips.common;

public class TripsException extends Exception {

    public TripsException(String message) {
        super(message);
    }
}
