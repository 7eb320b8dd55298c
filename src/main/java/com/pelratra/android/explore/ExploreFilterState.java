/*
 * Holds the user's current explore filters against the ranges in an ExploreFilterStateBoundaries.
 * The filters are price, trip length, flight length, stops, temperature and activities. The state
 * decides for each result whether it is shown, and turns the active filters into an encoded
 * flight-search string. Construction stores the boundaries and price cap and then sets every
 * selection to its default; setters narrow the selections afterwards. passesFilters and
 * getEncodedFlightFilterStateString read the same selected fields, so a flight-length slider at
 * its maximum neither hides longer flights nor adds a search parameter. The whole state,
 * boundaries included, goes through a Parcel whose write and read order must match field for
 * field.
 */
package com.pelratra.android.explore;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.deeplink.FlightSearchFilters;
import com.pelratra.android.explore.model.ExploreActivity;
import com.pelratra.android.explore.model.ExploreResult;
import com.pelratra.android.explore.model.ExploreStopsFilter;
import com.pelratra.android.explore.model.ExploreTemperatureFilter;
import com.pelratra.android.explore.net.ExploreDateMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents the current user-selected filter state.
 */
public class ExploreFilterState implements Parcelable {

    /**
     * Ranges for each slider, read by the getters and by resetToDefaults, so it must be assigned
     * before resetToDefaults runs.
     */
    private final ExploreFilterStateBoundaries boundaries;
    private final ExploreDateMode datesMode;

    private int selectedPrice;
    private int selectedTripLength;
    private int selectedFlightLength;
    private Set<ExploreActivity> selectedEntertainments;
    private ExploreStopsFilter selectedStops;
    private ExploreTemperatureFilter selectedTemperature;
    /**
     * Boxed cap compared by its integer part: a selected price equal to intValue() means no price
     * restriction, both in passesFilters and in isPriceFilterActive.
     */
    private Float priceFilterCap;
    /**
     * The initializer matters for the Parcel constructor, which fills this existing list through
     * readStringList; the public constructor replaces it with the caller's list.
     */
    private List<String> activityBlacklist = new ArrayList<>();

    /**
     * Active only while below the boundary maximum, so a slider at the maximum sends no flight
     * length to the search.
     */
    private boolean isFlightLengthFilterActive() {
        return selectedFlightLength < getMaximumFlightLength();
    }

    private boolean isPriceFilterActive() {
        // Both conditions are needed. With maximum 800 and cap 500.0, a selection of 500 is below
        // the maximum but equals the cap's integer part, so no max price is encoded. A selection
        // of 450 is active.
        return selectedPrice < getMaximumPrice() && selectedPrice != priceFilterCap.intValue();
    }

    private boolean isStopsFilterActive() {
        return selectedStops != ExploreStopsFilter.ANY;
    }

    /**
     * Any-match rule: the result passes if at least one of its activities is selected, so a result
     * with no activities never passes here.
     */
    private boolean passesEntertainmentsFilter(ExploreResult result) {
        for (ExploreActivity resultEntertainment : result.getActivities()) {
            if (selectedEntertainments.contains(resultEntertainment)) {
                return true;
            }
        }
        return false;
    }

    private void resetToDefaults() {
        // Trip length, flight length and price start at their boundary maximums, and stops and
        // temperature start at ANY. The empty activity set applies no activity restriction in
        // passesFilters.
        selectedPrice = getMaximumPrice();
        selectedTripLength = boundaries.maximumTripLength;
        selectedFlightLength = getMaximumFlightLength();
        selectedEntertainments = new HashSet<>();
        selectedStops = ExploreStopsFilter.ANY;
        selectedTemperature = ExploreTemperatureFilter.ANY;
    }

    public ExploreFilterState(ExploreFilterStateBoundaries boundaries, ExploreDateMode datesMode, Float priceFilterCap, List<String> activityBlacklist) {
        this.boundaries = boundaries;
        this.priceFilterCap = priceFilterCap;
        this.datesMode = datesMode;
        this.activityBlacklist = activityBlacklist;
        resetToDefaults();
    }

    public void addSelectedEntertainments(Set<ExploreActivity> selectedEntertainments) {
        // Adds to the current selection rather than replacing it; call clearSelectedEntertainments
        // first to replace it.
        this.selectedEntertainments.addAll(selectedEntertainments);
    }

    public void clearSelectedEntertainments() {
        selectedEntertainments.clear();
    }

    public List<String> getActivityBlacklist() {
        return activityBlacklist;
    }

    public List<ExploreActivity> getAvailableEntertainments() {
        return boundaries.availableEntertainments;
    }

    /**
     * @return the active filters encoded for a flight search.
     */
    public String getEncodedFlightFilterStateString() {
        FlightSearchFilters filters = new FlightSearchFilters();

        // Update max price and duration filter.
        if (isPriceFilterActive()) {
            filters.setMaxPrice(selectedPrice);
        }

        if (isFlightLengthFilterActive()) {
            // The selection is in hours and the filter takes minutes, so 5 hours becomes 300.
            int maxLengthInMinutes = selectedFlightLength * 60;
            filters.setMaxLegDuration(maxLengthInMinutes);
        }

        // The stops filter is always set.
        filters.setMaxNumStops(selectedStops.getMaxStops());

        return filters.toString();
    }

    public int getMaximumFlightLength() {
        return boundaries.maximumFlightLength;
    }

    public int getMaximumPrice() {
        return boundaries.maximumPrice;
    }

    public int getMinimumFlightLength() {
        return boundaries.minimumFlightLength;
    }

    public int getMinimumPrice() {
        return boundaries.minimumPrice;
    }

    public Float getPriceFilterCap() {
        return priceFilterCap;
    }

    public Set<ExploreActivity> getSelectedEntertainments() {
        return selectedEntertainments;
    }

    public int getSelectedFlightLength() {
        return selectedFlightLength;
    }

    public int getSelectedPrice() {
        return selectedPrice;
    }

    public ExploreStopsFilter getSelectedStops() {
        // Falls back to ANY when no stops option is set, so callers never receive null.
        return selectedStops == null ? ExploreStopsFilter.ANY : selectedStops;
    }

    /**
     * At the maximum, flight length lets longer flights through. A price equal to the cap's
     * integer part also lets every price through. An empty activity selection applies no activity
     * restriction.
     */
    public boolean passesFilters(ExploreResult result) {
        // All six conditions must hold. With the cap at 499.9 and a selected price of 499, a
        // result costing 700 still passes the price check, because 499 equals the cap's integer
        // part.
        return result.getTripLengthDays() <= selectedTripLength &&
                (result.getFlightLengthHours() <= selectedFlightLength || selectedFlightLength == getMaximumFlightLength()) &&
                selectedStops.passesFilter(result) &&
                (result.getFlightInfo().getPrice() <= selectedPrice || selectedPrice == priceFilterCap.intValue()) &&
                !selectedTemperature.hides(result) &&
                (selectedEntertainments == null || selectedEntertainments.isEmpty() || passesEntertainmentsFilter(result));
    }

    public void setSelectedFlightLength(int flightLength) {
        selectedFlightLength = flightLength;
    }

    public void setSelectedPrice(int price) {
        selectedPrice = price;
    }

    public void setSelectedStops(ExploreStopsFilter stops) {
        selectedStops = stops;
    }

    public void setSelectedTripLength(int tripLength) {
        selectedTripLength = tripLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; a change on one side
        // needs the same change on the other.
        ParcelUtils.writeParcelable(dest, boundaries, flags);
        ParcelUtils.writeEnum(dest, datesMode);
        dest.writeInt(selectedTripLength);
        dest.writeInt(selectedFlightLength);
        ParcelUtils.writeEnum(dest, selectedStops);
        dest.writeInt(selectedPrice);
        ParcelUtils.writeEnum(dest, selectedTemperature);
        ParcelUtils.writeEnumSet(dest, selectedEntertainments);
        ParcelUtils.writeFloat(dest, priceFilterCap);
        dest.writeStringList(activityBlacklist);
    }

    private ExploreFilterState(Parcel in) {
        boundaries = ParcelUtils.readParcelable(in, ExploreFilterStateBoundaries.CREATOR);
        datesMode = ParcelUtils.readEnum(in, ExploreDateMode.class);
        selectedTripLength = in.readInt();
        selectedFlightLength = in.readInt();
        selectedStops = ParcelUtils.readEnum(in, ExploreStopsFilter.class);
        selectedPrice = in.readInt();
        selectedTemperature = ParcelUtils.readEnum(in, ExploreTemperatureFilter.class);
        selectedEntertainments = ParcelUtils.createEnumHashSet(in, ExploreActivity.class);
        priceFilterCap = ParcelUtils.readFloat(in);
        // Reads into the list created by the field initializer.
        in.readStringList(activityBlacklist);
    }

    public static final Creator<ExploreFilterState> CREATOR = new Creator<ExploreFilterState>() {
        @Override
        public ExploreFilterState createFromParcel(Parcel in) {
            return new ExploreFilterState(in);
        }

        @Override
        public ExploreFilterState[] newArray(int size) {
            return new ExploreFilterState[size];
        }
    };

}
