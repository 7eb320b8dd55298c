/*
 * Response holding the list of booking receipt senders on top of the fields shared by
 * PreferencesOverviewResponse. When parcelled, the parent's data goes first and the list comes
 * after.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BookingReceiptSendersResponse extends PreferencesOverviewResponse implements Parcelable {

    @SerializedName("bookingReceiptSenders")
    private final List<BookingReceiptSender> bookingReceiptSenders;

    public List<BookingReceiptSender> getBookingReceiptSenders() {
        return bookingReceiptSenders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written before the list, because the Parcel constructor
        // calls super(in) before reading the list back.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.bookingReceiptSenders);
    }

    private BookingReceiptSendersResponse() {
        bookingReceiptSenders = null;
    }

    private BookingReceiptSendersResponse(Parcel in) {
        super(in);
        // Rebuilds each element through BookingReceiptSender.CREATOR. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
        bookingReceiptSenders = in.createTypedArrayList(BookingReceiptSender.CREATOR);
    }

    public static final Creator<BookingReceiptSendersResponse> CREATOR = new Creator<BookingReceiptSendersResponse>() {

        @Override
        public BookingReceiptSendersResponse createFromParcel(Parcel source) {
            return new BookingReceiptSendersResponse(source);
        }

        @Override
        public BookingReceiptSendersResponse[] newArray(int size) {
            return new BookingReceiptSendersResponse[size];
        }
    };

}
