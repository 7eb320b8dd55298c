/*
 * Holds the filter buckets of one stay result and moves them between JSON, Parcel and callers.
 * Gson builds an instance through the private no-argument constructor, which sets all nineteen
 * fields to null, and then fills each field whose key the answer contains. writeToParcel writes
 * the eight lists, the two Integers and the nine Booleans in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The getters return the
 * stored values as they are, nulls included, so callers must handle an absent bucket.
 */
package com.pelratra.android.search.hotels.model;

import static com.pelratra.android.core.util.ParcelUtils.createIntegerArrayList;
import static com.pelratra.android.core.util.ParcelUtils.readBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.readInteger;
import static com.pelratra.android.core.util.ParcelUtils.writeBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.writeInteger;
import static com.pelratra.android.core.util.ParcelUtils.writeIntegerList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "filter" object of a stay result in a streaming poll response: the buckets of each filter that the result
 * falls in, which HotelSearchResultFilter matches against the selected filters. Every field is null when its key is
 * absent: lists of option buckets, single price and distance buckets, and the category flags.
 */
public class HotelSearchResultFilterBuckets implements Parcelable {

    /**
     * Each of the eight list fields holds the buckets the result falls in for one multi-choice
     * filter; every SerializedName must match its key in the answer exactly, or that field stays
     * null.
     */
    @SerializedName("rangedStars")
    private final List<Integer> rangedStars;

    @SerializedName("amenities")
    private final List<Integer> amenities;

    @SerializedName("rangedReviews")
    private final List<Integer> rangedReviews;

    @SerializedName("ambience")
    private final List<Integer> ambience;

    @SerializedName("propertyTypes")
    private final List<Integer> propertyTypes;

    @SerializedName("sites")
    private final List<Integer> sites;

    @SerializedName("neighborhoods")
    private final List<Integer> neighborhoods;

    @SerializedName("cities")
    private final List<Integer> cities;

    /**
     * price and distance are single buckets, not lists: a result has at most one of each, and the
     * value is null when the key was absent.
     */
    @SerializedName("price")
    private final Integer price;

    @SerializedName("distance")
    private final Integer distance;

    /**
     * The nine Boolean flags have three values: true, false, or null when the key was absent.
     * Unboxing a null flag in a plain boolean test throws NullPointerException.
     */
    @SerializedName("noPhotos")
    private final Boolean noPhotos;

    @SerializedName("noPrice")
    private final Boolean noPrice;

    @SerializedName("breakfast")
    private final Boolean breakfast;

    @SerializedName("internet")
    private final Boolean internet;

    @SerializedName("freeCancel")
    private final Boolean freeCancel;

    @SerializedName("parking")
    private final Boolean parking;

    @SerializedName("shuttle")
    private final Boolean shuttle;

    @SerializedName("dealsOnly")
    private final Boolean dealsOnly;

    @SerializedName("cityOnly")
    private final Boolean cityOnly;

    /**
     * Returns the stored list itself, not a copy; null when the key was absent.
     */
    public List<Integer> getRangedStars() {
        return rangedStars;
    }

    public List<Integer> getAmenities() {
        return amenities;
    }

    public List<Integer> getRangedReviews() {
        return rangedReviews;
    }

    public List<Integer> getAmbience() {
        return ambience;
    }

    public List<Integer> getPropertyTypes() {
        return propertyTypes;
    }

    public List<Integer> getSites() {
        return sites;
    }

    public List<Integer> getNeighborhoods() {
        return neighborhoods;
    }

    public List<Integer> getCities() {
        return cities;
    }

    /**
     * A boxed Integer, null when the answer had no price bucket.
     */
    public Integer getPrice() {
        return price;
    }

    public Integer getDistance() {
        return distance;
    }

    /**
     * A boxed Boolean, null when absent; comparing it with Boolean.TRUE treats null as false.
     */
    public Boolean getNoPhotos() {
        return noPhotos;
    }

    public Boolean getNoPrice() {
        return noPrice;
    }

    public Boolean getBreakfast() {
        return breakfast;
    }

    public Boolean getInternet() {
        return internet;
    }

    public Boolean getFreeCancel() {
        return freeCancel;
    }

    public Boolean getParking() {
        return parking;
    }

    public Boolean getShuttle() {
        return shuttle;
    }

    public Boolean getDealsOnly() {
        return dealsOnly;
    }

    public Boolean getCityOnly() {
        return cityOnly;
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Lists come first, then the Integers, then the Booleans. A new field needs its read added
        // at the same place in the Parcel constructor, or every later read picks up the wrong
        // value.
        writeIntegerList(dest, rangedStars);

        writeIntegerList(dest, amenities);

        writeIntegerList(dest, rangedReviews);

        writeIntegerList(dest, ambience);

        writeIntegerList(dest, propertyTypes);

        writeIntegerList(dest, sites);

        writeIntegerList(dest, neighborhoods);

        writeIntegerList(dest, cities);

        // The two single Integers go through writeInteger, which pairs with readInteger in the
        // Parcel constructor.
        writeInteger(dest, price);

        writeInteger(dest, distance);

        // The flags go through writeBooleanObject, which pairs with readBooleanObject in the
        // Parcel constructor.
        writeBooleanObject(dest, noPhotos);

        writeBooleanObject(dest, noPrice);

        writeBooleanObject(dest, breakfast);

        writeBooleanObject(dest, internet);

        writeBooleanObject(dest, freeCancel);

        writeBooleanObject(dest, parking);

        writeBooleanObject(dest, shuttle);

        writeBooleanObject(dest, dealsOnly);

        // cityOnly is written last and must also stay the last field read.
        writeBooleanObject(dest, cityOnly);

    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel; createFromParcel hands the Parcel to the private constructor.
     */
    public static final Creator<HotelSearchResultFilterBuckets> CREATOR = new Creator<HotelSearchResultFilterBuckets>() {
        @Override
        public HotelSearchResultFilterBuckets createFromParcel(Parcel source) {
            return new HotelSearchResultFilterBuckets(source);
        }

        @Override
        public HotelSearchResultFilterBuckets[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, as Parcelable.Creator
            // expects.
            return new HotelSearchResultFilterBuckets[size];
        }
    };

    /**
     * Gson calls this constructor and then fills only the keys present.
     */
    private HotelSearchResultFilterBuckets() {

        // Final fields need a value in every constructor, and null is also the value that a key
        // missing from the answer leaves behind.
        rangedStars = null;

        amenities = null;

        rangedReviews = null;

        ambience = null;

        propertyTypes = null;

        sites = null;

        neighborhoods = null;

        cities = null;

        price = null;

        distance = null;

        noPhotos = null;

        noPrice = null;

        breakfast = null;

        internet = null;

        freeCancel = null;

        parking = null;

        shuttle = null;

        dealsOnly = null;

        cityOnly = null;

    }

    /**
     * Private, so it is reached only through CREATOR.
     */
    private HotelSearchResultFilterBuckets(Parcel in) {

        // createIntegerArrayList pairs with writeIntegerList, and the eight lists are read in the
        // same order they were written.
        rangedStars = createIntegerArrayList(in);

        amenities = createIntegerArrayList(in);

        rangedReviews = createIntegerArrayList(in);

        ambience = createIntegerArrayList(in);

        propertyTypes = createIntegerArrayList(in);

        sites = createIntegerArrayList(in);

        neighborhoods = createIntegerArrayList(in);

        cities = createIntegerArrayList(in);

        // readInteger reads price and then distance, matching the two writeInteger calls.
        price = readInteger(in);

        distance = readInteger(in);

        noPhotos = readBooleanObject(in);

        noPrice = readBooleanObject(in);

        breakfast = readBooleanObject(in);

        internet = readBooleanObject(in);

        freeCancel = readBooleanObject(in);

        parking = readBooleanObject(in);

        shuttle = readBooleanObject(in);

        dealsOnly = readBooleanObject(in);

        // This is the last read, because cityOnly is the last value writeToParcel writes.
        cityOnly = readBooleanObject(in);

    }
}
