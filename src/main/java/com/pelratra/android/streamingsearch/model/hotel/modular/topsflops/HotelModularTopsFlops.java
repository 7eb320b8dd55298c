/*
 * Wraps the single TopsFlopsResponse found under the JSON key response, so the modular response
 * can hold and parcel it as one object. The wrapper adds no logic of its own.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class HotelModularTopsFlops implements Parcelable {

    public static final Parcelable.Creator<HotelModularTopsFlops> CREATOR = new Parcelable.Creator<HotelModularTopsFlops>() {
        @Override
        public HotelModularTopsFlops createFromParcel(Parcel source) {
            return new HotelModularTopsFlops(source);
        }

        @Override
        public HotelModularTopsFlops[] newArray(int size) {
            return new HotelModularTopsFlops[size];
        }
    };

    @SerializedName("response")
    private final TopsFlopsResponse response;

    public TopsFlopsResponse getResponse() {
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one nested object is written here and read back in the Parcel constructor with
        // TopsFlopsResponse.CREATOR, both through the matching ParcelUtils helper pair.
        ParcelUtils.writeParcelable(dest, this.response, flags);
    }

    private HotelModularTopsFlops() {
        this.response = null;
    }

    private HotelModularTopsFlops(Parcel in) {
        this.response = ParcelUtils.readParcelable(in, TopsFlopsResponse.CREATOR);
    }
}
