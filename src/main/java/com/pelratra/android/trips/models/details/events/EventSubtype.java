package com.pelratra.android.trips.models.details.events;

/**
 * Which moment of a trip event a fragment stands for: the start or end of a stay or journey,
 * a hotel check-in or check-out, a pick-up or drop-off, a layover, or a whole day.
 */
public enum EventSubtype {
    BEGIN,
    END,
    ALL_DAY,
    CHECKIN,
    CHECKOUT,
    PICKUP,
    DROPOFF,
    LAYOVER;

    public boolean isBegin() {
        return this == BEGIN;
    }

    public boolean isAllDay() {
        return this == ALL_DAY;
    }

    public boolean isCheckin() {
        return this == CHECKIN;
    }

    public boolean isPickUp() {
        return this == PICKUP;
    }

    public boolean isDropOff() {
        return this == DROPOFF;
    }

    public boolean isLayover() {
        return this == LAYOVER;
    }
}
