/*
 * Adds a popularity count to an ExplorePlace. The count is filled by Gson from "popularity" or
 * rebuilt from a Parcel. writeToParcel writes the superclass fields first and popularity last, and
 * the Parcel constructor reads them back in that same order.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExploreAirport extends ExplorePlace implements Parcelable {

    public static final Creator<ExploreAirport> CREATOR = new Creator<ExploreAirport>() {
        @Override
        public ExploreAirport createFromParcel(Parcel in) {
            return new ExploreAirport(in);
        }

        @Override
        public ExploreAirport[] newArray(int size) {
            return new ExploreAirport[size];
        }
    };

    @SerializedName(value="popularity")
    private final int popularity;

    /**
     * Gson sets the JSON value on the final field by reflection after this runs, so 0 remains only
     * when the key is absent.
     */
    public ExploreAirport() {
        popularity = 0;
    }

    public int getPopularity() {
        return popularity;
    }

    /**
     * super(in) must consume the superclass fields before popularity is read, or the int would
     * come from the wrong position.
     */
    public ExploreAirport(Parcel in) {
        super(in);
        this.popularity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.popularity);
    }
}
