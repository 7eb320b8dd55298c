/*
 * Holds the ten filter settings of a car search response. Gson fills them from the JSON keys in
 * the annotations, and they are carried across Parcel boundaries. Most getters return their field
 * as is. The two drop-off getters fall back to the matching pick-up setting when the drop-off one
 * is absent. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because parcels carry no field names.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

/**
 * The filter settings for car search results.
 */
public class CarFilterDataSettings implements Parcelable {

    /**
     * Rebuilds an instance through the private Parcel constructor, which reads the fields in the
     * order writeToParcel wrote them.
     */
    public static final Creator<CarFilterDataSettings> CREATOR = new Creator<CarFilterDataSettings>() {
        @Override
        public CarFilterDataSettings createFromParcel(Parcel in) {
            return new CarFilterDataSettings(in);
        }

        @Override
        public CarFilterDataSettings[] newArray(int size) {
            return new CarFilterDataSettings[size];
        }
    };

    @SerializedName("pickUpAirportLocation")
    private final FilterSetting pickUpAirport;
    @SerializedName("pickUpNonAirportLocation")
    private final FilterSetting pickUpNonAirport;
    @SerializedName("dropOffAirportLocation")
    private final FilterSetting dropOffAirport;
    @SerializedName("dropOffNonAirportLocation")
    private final FilterSetting dropOffNonAirport;
    @SerializedName("agency")
    private final FilterSetting agency;
    @SerializedName("carClass")
    private final FilterSetting carClass;
    @SerializedName("ecoFriendly")
    private final FilterSetting ecoFriendly;
    @SerializedName("features")
    private final FilterSetting features;
    @SerializedName("sites")
    private final FilterSetting sites;
    @SerializedName("policies")
    private final FilterSetting policies;

    public FilterSetting getAgency() {
        return agency;
    }

    public FilterSetting getCarClass() {
        return carClass;
    }

    /**
     * When the response has no drop-off airport setting, the pick-up airport setting is returned
     * instead. For example, if dropOffAirport is null and pickUpAirport is set, this returns
     * pickUpAirport. The result is null only when both are missing.
     */
    public FilterSetting getDropOffAirport() {
        return dropOffAirport == null ? pickUpAirport : dropOffAirport;
    }

    /**
     * Uses the same fallback as getDropOffAirport, this time between the non-airport pick-up and
     * drop-off settings.
     */
    public FilterSetting getDropOffNonAirport() {
        return dropOffNonAirport == null ? pickUpNonAirport : dropOffNonAirport;
    }

    public FilterSetting getEcoFriendly() {
        return ecoFriendly;
    }

    public FilterSetting getFeatures() {
        return features;
    }

    public FilterSetting getPickUpAirport() {
        return pickUpAirport;
    }

    public FilterSetting getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    public FilterSetting getPolicies() {
        return policies;
    }

    public FilterSetting getSites() {
        return sites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten fields are written in a fixed order that the Parcel constructor reads back in
        // the same sequence. Each is written with ParcelUtils.writeParcelable, the counterpart of
        // the ParcelUtils.readParcelable calls used there.
        ParcelUtils.writeParcelable(dest, pickUpAirport, flags);
        ParcelUtils.writeParcelable(dest, pickUpNonAirport, flags);
        ParcelUtils.writeParcelable(dest, dropOffAirport, flags);
        ParcelUtils.writeParcelable(dest, dropOffNonAirport, flags);
        ParcelUtils.writeParcelable(dest, agency, flags);
        ParcelUtils.writeParcelable(dest, carClass, flags);
        ParcelUtils.writeParcelable(dest, ecoFriendly, flags);
        ParcelUtils.writeParcelable(dest, features, flags);
        ParcelUtils.writeParcelable(dest, sites, flags);
        ParcelUtils.writeParcelable(dest, policies, flags);
    }

    /**
     * Gson can build an instance through this no-arg constructor and then set the final fields by
     * reflection. Any key missing from the JSON leaves its field null.
     */
    private CarFilterDataSettings() {
        pickUpAirport = null;
        pickUpNonAirport = null;
        dropOffAirport = null;
        dropOffNonAirport = null;
        agency = null;
        carClass = null;
        ecoFriendly = null;
        features = null;
        sites = null;
        policies = null;
    }

    /**
     * The reads must mirror writeToParcel exactly. Adding, removing or reordering a field on only
     * one side would shift every later value into the wrong field.
     */
    private CarFilterDataSettings(Parcel parcel) {
        pickUpAirport = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        pickUpNonAirport = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        dropOffAirport = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        dropOffNonAirport = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        agency = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        carClass = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        ecoFriendly = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        features = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        sites = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        policies = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
    }
}
