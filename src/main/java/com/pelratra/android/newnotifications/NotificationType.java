package com.pelratra.android.newnotifications;

public enum NotificationType {
    /**
     * Names must match the feed's type field exactly, case included; any other type is read as
     * unknown. The ordinal is used as the system notification id, so reordering changes the ids.
     */
    flighttracker, farealert, trips, test, unknown
}
