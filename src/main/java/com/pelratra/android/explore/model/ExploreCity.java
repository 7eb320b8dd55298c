/*
 * Adds an image URL string to an ExplorePlace. The URL comes from the "imageUrl" JSON key or from
 * a Parcel. The superclass fields go into the Parcel first and the URL last, and the Parcel
 * constructor mirrors that order.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExploreCity extends ExplorePlace implements Parcelable {

    public static final Creator<ExploreCity> CREATOR = new Creator<ExploreCity>() {
        @Override
        public ExploreCity createFromParcel(Parcel in) {
            return new ExploreCity(in);
        }

        @Override
        public ExploreCity[] newArray(int size) {
            return new ExploreCity[size];
        }
    };

    @SerializedName(value="imageUrl")
    private final String imageUrl;

    /**
     * null stays only if the JSON has no imageUrl key, because Gson overwrites the final field
     * reflectively.
     */
    public ExploreCity() {
        imageUrl = null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ExploreCity(Parcel in) {
        super(in);
        // Parcel string reads and writes carry null through, so a missing URL stays null after a
        // round trip.
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
    }
}
