/*
 * Holds the seven option-filter settings of a hotel result set. Gson fills the settings from their
 * JSON names, and they move between components as a Parcelable. Each field is final, has only a
 * getter, and is set once, either by Gson or by the Parcel constructor. writeToParcel and the
 * Parcel constructor pass the seven fields through ParcelUtils in one fixed order. Any setting
 * whose JSON field was absent stays null.
 */
package com.pelratra.android.search.hotels.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterSetting;

/**
 * The filter settings for hotel search results: how each option filter decides whether a result shows.
 */
public class HotelFilterDataSettings implements Parcelable {

    /**
     * The Android Parcelable machinery looks up this static field by its name.
     */
    public static final Creator<HotelFilterDataSettings> CREATOR = new Creator<HotelFilterDataSettings>() {
        @Override
        public HotelFilterDataSettings createFromParcel(Parcel in) {
            return new HotelFilterDataSettings(in);
        }

        @Override
        public HotelFilterDataSettings[] newArray(int size) {
            return new HotelFilterDataSettings[size];
        }
    };

    @SerializedName("rangedReviews")
    private final FilterSetting rangedReviews;
    @SerializedName("amenities")
    private final FilterSetting amenities;
    /**
     * The JSON name is "ambiance", while the field and its getter spell it ambience.
     */
    @SerializedName("ambiance")
    private final FilterSetting ambience;
    /**
     * The JSON field "type" holds the property-type setting.
     */
    @SerializedName("type")
    private final FilterSetting propertyTypes;
    @SerializedName("sites")
    private final FilterSetting sites;
    @SerializedName("neighborhoods")
    private final FilterSetting neighborhoods;
    @SerializedName("cities")
    private final FilterSetting cities;

    /**
     * This getter and the six after it return null when the JSON had no field of that name.
     */
    public FilterSetting getRangedReviews() {
        return rangedReviews;
    }

    public FilterSetting getAmenities() {
        return amenities;
    }

    public FilterSetting getAmbience() {
        return ambience;
    }

    public FilterSetting getPropertyTypes() {
        return propertyTypes;
    }

    public FilterSetting getSites() {
        return sites;
    }

    public FilterSetting getNeighborhoods() {
        return neighborhoods;
    }

    public FilterSetting getCities() {
        return cities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        ParcelUtils.writeParcelable(dest, rangedReviews, flags);
        ParcelUtils.writeParcelable(dest, amenities, flags);
        ParcelUtils.writeParcelable(dest, ambience, flags);
        ParcelUtils.writeParcelable(dest, propertyTypes, flags);
        ParcelUtils.writeParcelable(dest, sites, flags);
        ParcelUtils.writeParcelable(dest, neighborhoods, flags);
        ParcelUtils.writeParcelable(dest, cities, flags);
    }

    /**
     * Gson builds the object through this constructor and sets the final fields by reflection.
     */
    private HotelFilterDataSettings() {
        // These nulls exist only to satisfy the rule that final fields must be assigned. Gson then
        // overwrites the fields present in the JSON, and the others keep null.
        rangedReviews = null;
        amenities = null;
        ambience = null;
        propertyTypes = null;
        sites = null;
        neighborhoods = null;
        cities = null;
    }

    private HotelFilterDataSettings(Parcel parcel) {
        // The reads must follow the order of writeToParcel exactly. Swapping amenities and
        // ambience on one side only would put each value into the other field, and adding a field
        // on one side only would shift every later read.
        rangedReviews = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        amenities = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        ambience = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        propertyTypes = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        sites = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        neighborhoods = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
        cities = ParcelUtils.readParcelable(parcel, FilterSetting.CREATOR);
    }
}
