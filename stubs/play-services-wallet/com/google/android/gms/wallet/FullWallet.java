/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A completed wallet selection: transaction id, card and billing address. */
public final class FullWallet implements Parcelable {
    private final String googleTransactionId;
    private final ProxyCard proxyCard;
    private final Address billingAddress;

    FullWallet(String googleTransactionId, ProxyCard proxyCard, Address billingAddress) {
        this.googleTransactionId = googleTransactionId;
        this.proxyCard = proxyCard;
        this.billingAddress = billingAddress;
    }

    public String getGoogleTransactionId() {
        return googleTransactionId;
    }

    public ProxyCard getProxyCard() {
        return proxyCard;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(googleTransactionId);
        dest.writeParcelable(proxyCard, flags);
        dest.writeParcelable(billingAddress, flags);
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel in) {
            return new FullWallet(in.readString(), in.readParcelable(ProxyCard.class.getClassLoader()),
                    in.readParcelable(Address.class.getClassLoader()));
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
