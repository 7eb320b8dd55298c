package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A place of an explore result (origin, country, region, city or airport): its id, full name,
 * short name (the airport code for airports) and position. Any of them may be null when the
 * response leaves it out.
 */
public class ExplorePlace implements Parcelable {

    public static final Creator<ExplorePlace> CREATOR = new Creator<ExplorePlace>() {
        @Override
        public ExplorePlace createFromParcel(Parcel in) {
            return new ExplorePlace(in);
        }

        @Override
        public ExplorePlace[] newArray(int size) {
            return new ExplorePlace[size];
        }
    };

    @SerializedName(value="id")
    private final String id;

    @SerializedName(value="name")
    private final String name;

    @SerializedName(value="shortName")
    private final String shortName;

    @SerializedName(value="latitude")
    private final Double latitude;

    @SerializedName(value="longitude")
    private final Double longitude;

    public ExplorePlace() {
        id = null;
        name = null;
        shortName = null;
        latitude = null;
        longitude = null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Null unless the response gave both latitude and longitude.
     */
    public LatLng getCoordinates() {
        return (latitude == null || longitude == null) ? null : new LatLng(latitude, longitude);
    }

    public ExplorePlace(Parcel in) {
        // Subclasses read their own fields after these, in writeToParcel's order.
        id = in.readString();
        name = in.readString();
        shortName = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }
}
