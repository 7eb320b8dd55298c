/*
 * Groups the filter settings for a flight search, one per JSON key such as airports, airlines,
 * cabins and stops, and carries them through a Parcel. Only the airline setting takes part in
 * changes after construction: mergeFrom and resetAirlines pass it to AirlineFilterSetting. The
 * static merge and resetAirlines wrappers skip the call when an argument is null. Every other
 * setting is only read here, and merging and resetting leave it alone.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

public class FlightFilterDataSettings implements Parcelable {

    @SerializedName("airports")
    private final FilterSetting airports;
    @SerializedName("airlines")
    private final AirlineFilterSetting airlines;
    @SerializedName("equipment")
    private final FilterSetting equipment;
    @SerializedName("flexDepart")
    private final FilterSetting flexDepart;
    @SerializedName("flexReturn")
    private final FilterSetting flexReturn;
    @SerializedName("sites")
    private final FilterSetting sites;
    @SerializedName("cabins")
    private final FilterSetting cabins;
    @SerializedName("rangedStops")
    private final FilterSetting rangedStops;
    @SerializedName("rangedStopsByLeg")
    private final FilterSetting rangedStopsByLeg;
    @SerializedName("transportTypes")
    private final FilterSetting transportTypes;

    /**
     * Null-safe wrapper: a null settings object is left alone instead of raising an error.
     */
    public static void resetAirlines(@Nullable FlightFilterDataSettings flightFilterDataSettings) {
        if (flightFilterDataSettings != null) {
            flightFilterDataSettings.resetAirlines();
        }
    }

    /**
     * Does nothing unless both objects exist, and then hands only the two airline settings to
     * AirlineFilterSetting.merge; the other nine settings of destination stay as they were.
     */
    public static void merge(FlightFilterDataSettings destination, FlightFilterDataSettings source) {
        if (destination != null && source != null) {
            destination.mergeFrom(source);
        }
    }

    /**
     * Gson can create instances through this constructor and then fill the annotated fields by
     * reflection.
     */
    private FlightFilterDataSettings() {
        this.airports = null;
        this.airlines = null;
        this.equipment = null;
        this.flexDepart = null;
        this.flexReturn = null;
        this.sites = null;
        this.cabins = null;
        this.rangedStops = null;
        this.rangedStopsByLeg = null;
        this.transportTypes = null;
    }

    /**
     * Builds settings that hold only an airline filter; the nine other getters return null for
     * such an object.
     */
    public FlightFilterDataSettings(AirlineFilterSetting airlines) {
        this.airports = null;
        this.airlines = airlines;
        this.equipment = null;
        this.flexDepart = null;
        this.flexReturn = null;
        this.sites = null;
        this.cabins = null;
        this.rangedStops = null;
        this.rangedStopsByLeg = null;
        this.transportTypes = null;
    }

    public AirlineFilterSetting getAirlines() {
        return airlines;
    }

    public FilterSetting getAirports() {
        return airports;
    }

    public FilterSetting getCabins() {
        return cabins;
    }

    public FilterSetting getEquipment() {
        return equipment;
    }

    public FilterSetting getFlexDepart() {
        return flexDepart;
    }

    public FilterSetting getFlexReturn() {
        return flexReturn;
    }

    public FilterSetting getRangedStops() {
        return rangedStops;
    }

    public FilterSetting getRangedStopsByLeg() {
        return rangedStopsByLeg;
    }

    public FilterSetting getSites() {
        return sites;
    }

    public FilterSetting getTransportTypes() {
        return transportTypes;
    }

    /**
     * settings must not be null, because its airlines field is read directly; the static merge
     * performs that check for callers.
     */
    public void mergeFrom(FlightFilterDataSettings settings) {
        AirlineFilterSetting.merge(this.airlines, settings.airlines);
    }

    /**
     * Passes this object's airline setting to AirlineFilterSetting.reset; that setting may be
     * null, for example on an object built by the Gson constructor when the JSON had no airlines
     * key.
     */
    public void resetAirlines() {
        AirlineFilterSetting.reset(this.airlines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each setting goes through ParcelUtils in a fixed order that the Parcel constructor below
        // repeats; inserting or reordering a line here without the same change there would shift
        // every later field.
        ParcelUtils.writeParcelable(dest, airports, flags);
        ParcelUtils.writeParcelable(dest, airlines, flags);
        ParcelUtils.writeParcelable(dest, equipment, flags);
        ParcelUtils.writeParcelable(dest, flexDepart, flags);
        ParcelUtils.writeParcelable(dest, flexReturn, flags);
        ParcelUtils.writeParcelable(dest, sites, flags);
        ParcelUtils.writeParcelable(dest, cabins, flags);
        ParcelUtils.writeParcelable(dest, rangedStops, flags);
        ParcelUtils.writeParcelable(dest, rangedStopsByLeg, flags);
        ParcelUtils.writeParcelable(dest, transportTypes, flags);
    }

    public static final Creator<FlightFilterDataSettings> CREATOR = new Creator<FlightFilterDataSettings>() {
        public FlightFilterDataSettings createFromParcel(Parcel source) {
            return new FlightFilterDataSettings(source);
        }

        public FlightFilterDataSettings[] newArray(int size) {
            return new FlightFilterDataSettings[size];
        }
    };

    /**
     * Reads the ten settings in the order writeToParcel wrote them; airlines, second in that
     * order, is the only one rebuilt with AirlineFilterSetting.CREATOR, which matches its declared
     * type.
     */
    private FlightFilterDataSettings(Parcel in) {
        airports = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        airlines = ParcelUtils.readParcelable(in, AirlineFilterSetting.CREATOR);
        equipment = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        flexDepart = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        flexReturn = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        sites = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        cabins = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        rangedStops = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        rangedStopsByLeg = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
        transportTypes = ParcelUtils.readParcelable(in, FilterSetting.CREATOR);
    }
}
