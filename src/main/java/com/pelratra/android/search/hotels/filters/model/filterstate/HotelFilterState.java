/*
 * Bundles an optional selected location with the unit choice into an immutable value that Gson
 * writes under "locationSelection" and "filterUnits" and that Android Parcels carry. The search
 * jobs serialize a fresh instance to JSON and pass it to PollJob when no user filter exists.
 */
package com.pelratra.android.search.hotels.filters.model.filterstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class HotelFilterState implements Parcelable {

    @SerializedName("locationSelection")
    private final LocationSelection locationSelection;
    @SerializedName("filterUnits")
    private final FilterUnits filterUnits;

    public FilterUnits getFilterUnits() {
        return filterUnits;
    }

    public LocationSelection getLocationSelection() {
        return locationSelection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The location is written before the units, and the Parcel constructor reads them in that
        // same order, so the two must change together.
        ParcelUtils.writeParcelable(dest, this.locationSelection, flags);
        ParcelUtils.writeParcelable(dest, this.filterUnits, flags);
    }

    /**
     * Gson uses a no-argument constructor when one exists, even a private one. A JSON document
     * that lacks "filterUnits" therefore still gets metric units here.
     */
    private HotelFilterState() {
        this.locationSelection = null;
        this.filterUnits = new FilterUnits();
    }


    /**
     * The search jobs use this when no filter exists: there is no location, and the units come
     * from the caller's metric flag.
     */
    public HotelFilterState(boolean isMetric) {
        this.locationSelection = null;
        this.filterUnits = new FilterUnits(isMetric);
    }

    public HotelFilterState(LocationSelection locationSelection, FilterUnits filterUnits) {
        this.locationSelection = locationSelection;
        this.filterUnits = filterUnits;
    }

    /**
     * Reads in write order: the location first, then the units.
     */
    private HotelFilterState(Parcel in) {
        this.locationSelection = ParcelUtils.readParcelable(in, LocationSelection.CREATOR);
        this.filterUnits = ParcelUtils.readParcelable(in, FilterUnits.CREATOR);
    }

    public static final Creator<HotelFilterState> CREATOR = new Creator<HotelFilterState>() {
        @Override
        public HotelFilterState createFromParcel(Parcel source) {
            return new HotelFilterState(source);
        }

        @Override
        public HotelFilterState[] newArray(int size) {
            return new HotelFilterState[size];
        }
    };
}
