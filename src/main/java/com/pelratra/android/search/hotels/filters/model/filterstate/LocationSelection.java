/*
 * Captures the latitude, longitude and display name chosen in a HotelLocationFilter as an
 * immutable, parcelable snapshot. Both constructors are private, so instances are built only by
 * fromFilter or from a Parcel.
 */
package com.pelratra.android.search.hotels.filters.model.filterstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter;

public class LocationSelection implements Parcelable {

    private final double latitude;
    private final double longitude;
    private final String displayLocationName;

    @Nullable
    public static LocationSelection fromFilter(@Nullable HotelLocationFilter locationFilter) {
        // Returns null rather than failing when the filter is absent or either coordinate is
        // missing. A filter with a latitude but no longitude, for example, gives null. This check
        // is what keeps the unboxing in the private constructor from failing.
        if (locationFilter != null && locationFilter.getSelectedLatitude() != null && locationFilter.getSelectedLongitude() != null) {
            return new LocationSelection(locationFilter);
        }
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two doubles and then the name; the Parcel constructor reads them in the same
        // order.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.displayLocationName);
    }

    /**
     * Precondition: both selected coordinates are non-null, as checked by fromFilter; the display
     * name is taken from the filter as it is.
     */
    private LocationSelection(HotelLocationFilter locationFilter) {
        this.latitude = locationFilter.getSelectedLatitude().doubleValue();
        this.longitude = locationFilter.getSelectedLongitude().doubleValue();
        this.displayLocationName = locationFilter.getSelectedLocation();
    }

    private LocationSelection(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.displayLocationName = in.readString();
    }

    public static final Creator<LocationSelection> CREATOR = new Creator<LocationSelection>() {
        @Override
        public LocationSelection createFromParcel(Parcel source) {
            return new LocationSelection(source);
        }

        @Override
        public LocationSelection[] newArray(int size) {
            return new LocationSelection[size];
        }
    };
}
