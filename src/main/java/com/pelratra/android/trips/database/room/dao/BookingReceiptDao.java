/*
 * Declares reading and saving of one EventMetadata receipt per integer event id.
 */
package com.pelratra.android.trips.database.room.dao;

import com.pelratra.android.trips.models.details.emails.EventMetadata;

public interface BookingReceiptDao {

    EventMetadata getBookingsReceipts(int eventId);

    void saveBookingReceipt(EventMetadata receipt);
}
