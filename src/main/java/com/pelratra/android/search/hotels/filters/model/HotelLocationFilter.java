/*
 * Models the hotel location filter: a distance range inherited from RangeFilter, plus a chosen
 * place name and optional coordinates. The server-provided display name stays fixed, while the
 * user's choice lives in the selected fields, and getSelectedLocation falls back to the server
 * name when no differing choice exists. Copying, merging from a committed filter, resetting and
 * parceling each carry or clear the three selection fields alongside the range state. The static
 * helpers compare two filters and turn their differences into tracking events.
 */
package com.pelratra.android.search.hotels.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.SelectionSource;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelLocationFilter extends RangeFilter implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the exact order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<HotelLocationFilter> CREATOR = new Parcelable.Creator<HotelLocationFilter>() {
        @Override
        public HotelLocationFilter createFromParcel(@NonNull Parcel in) {
            return new HotelLocationFilter(in);
        }

        @Override
        public HotelLocationFilter[] newArray(int size) {
            return new HotelLocationFilter[size];
        }
    };

    /**
     * Server-supplied location name, filled by Gson from the displayLocationName key. It is final,
     * so merge and reset never alter it.
     */
    @SerializedName("displayLocationName")
    private final String location;

    /**
     * User-chosen place name. Null means either nothing was chosen or the choice matched location
     * (see setSelectedLocation).
     */
    private String selectedLocation;
    /**
     * Coordinates of the choice. They count toward isActive only when both are non-null.
     */
    private Double selectedLatitude;
    private Double selectedLongitude;

    /**
     * Leaves every location field null and the range state to the RangeFilter no-argument
     * constructor.
     */
    public HotelLocationFilter() {
        this.location = null;
        this.selectedLocation = null;
        this.selectedLatitude = null;
        this.selectedLongitude = null;
    }

    /**
     * Copy constructor behind deepCopy. The fields are Strings and boxed Doubles, which are
     * immutable, so sharing the references keeps copies independent.
     */
    private HotelLocationFilter(HotelLocationFilter other) {
        super(other);
        this.location = other.location;
        this.selectedLocation = other.selectedLocation;
        this.selectedLatitude = other.selectedLatitude;
        this.selectedLongitude = other.selectedLongitude;
    }

    /**
     * Starts with no user selection, so getSelectedLocation returns the given server location
     * until setSelectedLocation records a different one.
     */
    public HotelLocationFilter(boolean enabled, int[] values, int selectedMinimum, int selectedMaximum, int serverSelected, String location) {
        super(enabled, values, selectedMinimum, selectedMaximum, serverSelected);
        this.location = location;
        this.selectedLocation = null;
        this.selectedLatitude = null;
        this.selectedLongitude = null;
    }

    /**
     * Reads the RangeFilter state first, then location, selectedLocation, latitude and longitude,
     * mirroring writeToParcel. Changing one order without the other corrupts the restored filter.
     */
    public HotelLocationFilter(@NonNull Parcel in) {
        super(in);
        location = in.readString();
        selectedLocation = in.readString();
        selectedLatitude = ParcelUtils.readDouble(in);
        selectedLongitude = ParcelUtils.readDouble(in);
    }

    @Override
    public HotelLocationFilter deepCopy() {
        return new HotelLocationFilter(this);
    }

    /**
     * Copies the committed filter's range and selection into the adjusted one, and does nothing if
     * either argument is null. The adjusted filter keeps its own location.
     */
    public static void merge(@Nullable HotelLocationFilter adjustedFilter, @Nullable HotelLocationFilter commitedFilter) {
        if (!(adjustedFilter == null || commitedFilter == null)) {
            adjustedFilter.mergeFrom(commitedFilter);
        }
    }

    /**
     * True when RangeFilter.isChanged reports a range change, or when both filters exist and their
     * effective names differ. A null on either side is judged by the range check alone, and
     * differing coordinates by themselves never count.
     */
    public static boolean isChanged(HotelLocationFilter oldFilter, HotelLocationFilter newFilter) {
        return RangeFilter.isChanged(oldFilter, newFilter) || (oldFilter != null && newFilter != null && !EqualityUtils.eq(oldFilter.getSelectedLocation(), newFilter.getSelectedLocation()));
    }

    /**
     * Overwrites the selection fields outright, nulls included, after RangeFilter merges the range
     * state.
     */
    public void mergeFrom(@NonNull HotelLocationFilter other) {
        super.mergeFrom(other);
        selectedLocation = other.selectedLocation;
        selectedLatitude = other.selectedLatitude;
        selectedLongitude = other.selectedLongitude;
    }

    /**
     * Active when the range is active or a location choice is in effect, even if the range itself
     * is untouched.
     */
    @Override
    public boolean isActive() {
        return super.isActive() || isLocationActive();
    }

    public boolean isSelectedLocationSet() {
        return selectedLocation != null;
    }

    /**
     * Effective name: the user's choice when set, otherwise the server location.
     */
    public String getSelectedLocation() {
        return selectedLocation == null ? location : selectedLocation;
    }

    /**
     * Raw choice without the fallback. It is null whenever nothing differing from the server
     * location was chosen.
     */
    @Nullable
    public String getSimpleSelectedLocation() {
        return selectedLocation;
    }

    public Double getSelectedLatitude() {
        return selectedLatitude;
    }

    public Double getSelectedLongitude() {
        return selectedLongitude;
    }

    /**
     * Ignored while the filter is disabled. Choosing the server's own name clears selectedLocation
     * but still stores the coordinates. For example, with location "Downtown", calling it with
     * "Downtown", 1.0, 2.0 leaves selectedLocation null, yet isLocationActive becomes true because
     * both coordinates are set.
     */
    public void setSelectedLocation(@NonNull String location, Double latitude, Double longitude) {
        if (!isEnabled()) {
            return;
        }
        if (EqualityUtils.eq(this.location, location)) {
            this.selectedLocation = null;
        } else {
            this.selectedLocation = location;
        }
        this.selectedLatitude = latitude;
        this.selectedLongitude = longitude;
    }

    /**
     * Requires the filter to be enabled, plus either a distinct name or both coordinates. One
     * coordinate without the other does not count.
     */
    private boolean isLocationActive() {
        return isEnabled() && (selectedLocation != null || (selectedLatitude != null && selectedLongitude != null));
    }

    /**
     * Clears the choice after RangeFilter resets the range. Location is kept, so
     * getSelectedLocation returns the server name again.
     */
    @Override
    public void reset() {
        super.reset();
        selectedLocation = null;
        this.selectedLatitude = null;
        this.selectedLongitude = null;
    }

    /**
     * This order is the contract read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(location);
        dest.writeString(selectedLocation);
        ParcelUtils.writeDouble(dest, selectedLatitude);
        ParcelUtils.writeDouble(dest, selectedLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds tracking events for the change from oldFilter to newFilter, returning an empty list
     * when either is null or nothing reportable changed. A change of effective name yields exactly
     * one FILTER_SELECTED event and stops there. Otherwise range events are produced only for
     * USER-sourced selections over an unchanged values array, one per moved bound, minimum first.
     */
    public static List<FilterSelectionPrototype> generateFilterSelections(String trackedFilterName, HotelLocationFilter oldFilter, HotelLocationFilter newFilter) {
        List<FilterSelectionPrototype> selections = new ArrayList<>();
        if (oldFilter == null || newFilter == null) {
            return selections;
        }
        FilterSelectionPoint selectionPoint = null;
        // The point is built whenever an effective name exists, which may be the server default,
        // and is attached to every event below.
        String selectedLocation = newFilter.getSelectedLocation();
        if (selectedLocation != null) {
            selectionPoint = new FilterSelectionPoint(
                newFilter.getSelectedLocation(),
                newFilter.getSelectedLatitude(),
                newFilter.getSelectedLongitude()
            );
        }
        if (!EqualityUtils.eq(oldFilter.getSelectedLocation(), newFilter.getSelectedLocation())) {
            FilterSelectionPrototype selection = new FilterSelectionPrototype(
                trackedFilterName,
                FilterAction.FILTER_SELECTED,
                null,
                null,
                null,
                null,
                null,
                selectionPoint
            );
            selections.add(selection);
            return selections;
        } else if (newFilter.getSelectionType() != SelectionSource.USER) {
            return selections;
        } else if (!Arrays.equals(oldFilter.getValues(), newFilter.getValues())) {
            return selections;
        } else if (oldFilter.getSelectedMinimum() == newFilter.getSelectedMinimum() && oldFilter.getSelectedMaximum() == newFilter.getSelectedMaximum()) {
            return selections;
        }
        if (oldFilter.getSelectedMinimum() != newFilter.getSelectedMinimum()) {
            final int newMin = newFilter.getSelectedMinimum();
            final int oldMin = oldFilter.getSelectedMinimum();

            // Each bound is reported as the value at its index, or null when the index falls
            // outside the array. For example, with values {1, 2, 5, 10} and the minimum moving
            // from 0 to 2, the new value is "5" and the old one is "1".
            String selectedMinValue = (newMin < 0 || newMin >= newFilter.getValues().length) ? null : Integer.toString(newFilter.getValues()[newMin]);
            String oldSelectedMinValue = (oldMin < 0 || oldMin >= oldFilter.getValues().length) ? null : Integer.toString(oldFilter.getValues()[oldMin]);
            // The server's default minimum is looked up the same way, but without the range check.
            String serverFilterMinValue = Integer.toString(newFilter.getValues()[newFilter.getServerSelectedMinimum()]);

            FilterSelectionPrototype selection = new FilterSelectionPrototype(
                trackedFilterName,
                FilterAction.MINIMUM_CHANGED_IN_RANGE,
                selectedMinValue,
                null,
                oldSelectedMinValue,
                serverFilterMinValue,
                null,
                selectionPoint
            );
            selections.add(selection);
        }
        // Evaluated independently of the minimum branch, so moving both bounds yields two events.
        if (oldFilter.getSelectedMaximum() != newFilter.getSelectedMaximum()) {
            final int newMax = newFilter.getSelectedMaximum();
            final int oldMax = oldFilter.getSelectedMaximum();

            String selectedMaxValue = (newMax < 0 || newMax >= newFilter.getValues().length) ? null : Integer.toString(newFilter.getValues()[newMax]);
            String oldSelectedMaxValue = (oldMax < 0 || oldMax >= oldFilter.getValues().length) ? null : Integer.toString(oldFilter.getValues()[oldMax]);
            String serverFilterMaxValue = Integer.toString(newFilter.getValues()[newFilter.getServerSelectedMaximum()]);

            FilterSelectionPrototype selection = new FilterSelectionPrototype(
                trackedFilterName,
                FilterAction.MAXIMUM_CHANGED_IN_RANGE,
                selectedMaxValue,
                null,
                oldSelectedMaxValue,
                serverFilterMaxValue,
                null,
                selectionPoint
            );
            selections.add(selection);
        }
        return selections;
    }

}
