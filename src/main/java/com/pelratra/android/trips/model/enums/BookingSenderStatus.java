/*
 * Lists the states of a booking receipt sender, each carrying the string resource id used as its
 * display name.
 */
package com.pelratra.android.trips.model.enums;

import com.pelratra.android.checkfelix.R;

/**
 * Status of a booking receipt sender.
 */
public enum BookingSenderStatus {

    CONFIRMED(R.string.TRIPS_BOOKING_RECEIPT_SENDER_CONFIRMED),
    PENDING(R.string.TRIPS_BOOKING_RECEIPT_SENDER_PENDING),
    DECLINED(R.string.TRIPS_BOOKING_RECEIPT_SENDER_DECLINED);

    private int nameResId;

    BookingSenderStatus(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
