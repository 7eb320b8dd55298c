/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** The card details of a full wallet. */
public final class ProxyCard implements Parcelable {
    private final String pan;
    private final String cvn;
    private final int expirationMonth;
    private final int expirationYear;

    ProxyCard(String pan, String cvn, int expirationMonth, int expirationYear) {
        this.pan = pan;
        this.cvn = cvn;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    public String getPan() {
        return pan;
    }

    public String getCvn() {
        return cvn;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pan);
        dest.writeString(cvn);
        dest.writeInt(expirationMonth);
        dest.writeInt(expirationYear);
    }

    public static final Creator<ProxyCard> CREATOR = new Creator<ProxyCard>() {
        @Override
        public ProxyCard createFromParcel(Parcel in) {
            return new ProxyCard(in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public ProxyCard[] newArray(int size) {
            return new ProxyCard[size];
        }
    };
}
