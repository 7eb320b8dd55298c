/*
 * Holds the URLs of one provider's logo in several sizes, as Gson parses them, and carries them
 * through a Parcel. Only the vertical and checkout URLs have getters. The normal, smaller and
 * larger URLs are only written to and read back from the Parcel.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProviderLogo implements Parcelable {

    @SerializedName("normal")
    private final String normalUrl;

    @SerializedName("smaller")
    private final String smallerUrl;

    @SerializedName("larger")
    private final String largerUrl;

    @SerializedName("checkout")
    private final String checkoutUrl;

    @SerializedName("normalVert")
    private final String verticalUrl;

    public static final Parcelable.Creator<ProviderLogo> CREATOR = new Parcelable.Creator<ProviderLogo>() {
        @Override
        public ProviderLogo createFromParcel(Parcel in) {
            return new ProviderLogo(in);
        }
        @Override
        public ProviderLogo[] newArray(int size) {
            return new ProviderLogo[size];
        }
    };

    /**
     * Used by Gson; keys missing from the JSON leave their URL null.
     */
    private ProviderLogo() {
        this.normalUrl = null;
        this.smallerUrl = null;
        this.largerUrl = null;
        this.checkoutUrl = null;
        this.verticalUrl = null;
    }

    public String getVerticalLogo() {
        return verticalUrl;
    }

    /**
     * Returns the URL from the JSON key checkout.
     */
    public String getWhiskyProviderLogo() {
        return checkoutUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go out in this order and the Parcel constructor reads them back in the
        // same order; reordering either side shifts every following value into the wrong field.
        dest.writeString(normalUrl);
        dest.writeString(smallerUrl);
        dest.writeString(largerUrl);
        dest.writeString(checkoutUrl);
        dest.writeString(verticalUrl);
    }

    public ProviderLogo(Parcel src) {
        normalUrl = src.readString();
        smallerUrl = src.readString();
        largerUrl = src.readString();
        checkoutUrl = src.readString();
        verticalUrl = src.readString();
    }
}
