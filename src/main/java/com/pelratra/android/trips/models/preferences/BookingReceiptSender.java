/*
 * Pairs an email address allowed to send booking receipts with its confirmation status. It can be
 * built in code, parsed by Gson, or passed between components as a Parcelable.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class BookingReceiptSender implements Parcelable {

    @SerializedName("emailAddress")
    private final String emailAddress;
    @SerializedName("state")
    private final ConfirmationStatus state;

    public String getEmailAddress() {
        return emailAddress;
    }

    public ConfirmationStatus getState() {
        return state;
    }

    /**
     * The only public way to create one in code; both values are stored as given, null included.
     */
    public BookingReceiptSender(String emailAddress, ConfirmationStatus state) {
        this.emailAddress = emailAddress;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The address is written first, then the status; the Parcel constructor must read them in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailAddress);
        ParcelUtils.writeEnum(dest, this.state);
    }

    /**
     * Private no-argument constructor, available to Gson when parsing JSON.
     */
    private BookingReceiptSender() {
        emailAddress = null;
        state = null;
    }

    private BookingReceiptSender(Parcel in) {
        emailAddress = in.readString();
        state = ParcelUtils.readEnum(in, ConfirmationStatus.class);
    }

    public static final Creator<BookingReceiptSender> CREATOR = new Creator<BookingReceiptSender>() {

        @Override
        public BookingReceiptSender createFromParcel(Parcel source) {
            return new BookingReceiptSender(source);
        }

        @Override
        public BookingReceiptSender[] newArray(int size) {
            return new BookingReceiptSender[size];
        }
    };

}
