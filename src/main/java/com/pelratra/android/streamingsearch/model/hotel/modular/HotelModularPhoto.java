/*
 * Immutable photo entry made of a URL and an attribution, read from JSON by Gson and copied
 * through a Parcel as two strings.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class HotelModularPhoto implements Parcelable {

    public static final Creator<HotelModularPhoto> CREATOR = new Creator<HotelModularPhoto>() {
        @Override
        public HotelModularPhoto createFromParcel(Parcel source) {
            return new HotelModularPhoto(source);
        }

        @Override
        public HotelModularPhoto[] newArray(int size) {
            return new HotelModularPhoto[size];
        }
    };

    @SerializedName("url")
    private final String url;

    @SerializedName("attribution")
    private final String attribution;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance is never equal to a plain photo. Only url
        // and attribution decide equality, and hashCode mixes exactly those two fields, so equal
        // photos hash alike.
        if (o == null || getClass() != o.getClass()) return false;

        HotelModularPhoto that = (HotelModularPhoto) o;

        return EqualityUtils.eq(url, that.url)
                && EqualityUtils.eq(attribution, that.attribution);
    }

    public String getAttribution() {
        return attribution;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = HashCodeUtils.hashCode(url);
        result = HashCodeUtils.updateHash(result, attribution);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is written before the attribution, and the Parcel constructor reads them in that
        // same order.
        dest.writeString(this.url);
        dest.writeString(this.attribution);
    }

    /**
     * Lets Gson create the object and then set the final fields. Keys absent from the JSON stay
     * null.
     */
    private HotelModularPhoto() {
        this.url = null;
        this.attribution = null;
    }

    private HotelModularPhoto(Parcel in) {
        this.url = in.readString();
        this.attribution = in.readString();
    }
}
