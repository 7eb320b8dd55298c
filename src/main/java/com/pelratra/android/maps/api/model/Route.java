/*
 * Route made of ordered legs, mapped by Gson from "legs" and moved through Parcel. The list holds
 * Leg objects, so parceling a route also parcels each leg and its steps.
 */
package com.pelratra.android.maps.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route implements Parcelable {

    @SerializedName("legs")
    private final List<Leg> legs;

    /**
     * Nulls the final field so Gson can fill it by reflection.
     */
    public Route() {
        legs = null;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.legs);
    }

    protected Route(Parcel in) {
        // A list written as null comes back as null here.
        this.legs = in.createTypedArrayList(Leg.CREATOR);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
