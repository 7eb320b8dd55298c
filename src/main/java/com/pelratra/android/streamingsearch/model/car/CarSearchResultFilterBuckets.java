/*
 * Holds the filter values a single car search result falls into, as parsed by Gson, and carries
 * them through a Parcel. Most categories are lists of integers, including the locations, agency,
 * car class, options and sites. Price, bags and passengers are single boxed integers, and the four
 * fee flags are boxed booleans, so a key absent from the JSON stays null instead of becoming zero
 * or false. writeToParcel and the Parcel constructor must handle the seventeen fields in the same
 * order.
 */
package com.pelratra.android.streamingsearch.model.car;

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

public class CarSearchResultFilterBuckets implements Parcelable {

    @SerializedName("pickUpAirportLocation")
    private final List<Integer> pickUpAirport;

    @SerializedName("pickUpNonAirportLocation")
    private final List<Integer> pickUpNonAirport;

    @SerializedName("dropOffAirportLocation")
    private final List<Integer> dropOffAirport;

    @SerializedName("dropOffNonAirportLocation")
    private final List<Integer> dropOffNonAirport;

    @SerializedName("agency")
    private final List<Integer> agency;

    @SerializedName("carClass")
    private final List<Integer> carClass;

    @SerializedName("ecoFriendly")
    private final List<Integer> ecoFriendly;

    @SerializedName("options")
    private final List<Integer> options;

    @SerializedName("policies")
    private final List<Integer> policies;

    /**
     * Single values, unlike the list categories. They are boxed so that an absent key stays
     * distinguishable from 0.
     */
    @SerializedName("price")
    private final Integer price;

    @SerializedName("bags")
    private final Integer bags;

    @SerializedName("passengers")
    private final Integer passengers;

    @SerializedName("sites")
    private final List<Integer> sites;

    /**
     * Boxed Boolean, so a flag missing from the JSON stays null instead of reading as false.
     */
    @SerializedName("youngDriverFee")
    private final Boolean youngDriverFee;

    @SerializedName("seniorDriverFee")
    private final Boolean seniorDriverFee;

    @SerializedName("oneWayFee")
    private final Boolean oneWayFee;

    @SerializedName("afterHoursFee")
    private final Boolean afterHoursFee;

    public Boolean getAfterHoursFee() {
        return afterHoursFee;
    }

    public List<Integer> getAgency() {
        return agency;
    }

    public Integer getBags() {
        return bags;
    }

    public List<Integer> getCarClass() {
        return carClass;
    }

    public List<Integer> getDropOffAirport() {
        return dropOffAirport;
    }

    public List<Integer> getDropOffNonAirport() {
        return dropOffNonAirport;
    }

    public List<Integer> getEcoFriendly() {
        return ecoFriendly;
    }

    /**
     * Exposes the JSON "options" list under the name getFeatures; no getter is named after
     * options.
     */
    public List<Integer> getFeatures() {
        return options;
    }

    public Boolean getOneWayFee() {
        return oneWayFee;
    }

    public Integer getPassengers() {
        return passengers;
    }

    public List<Integer> getPickUpAirport() {
        return pickUpAirport;
    }

    public List<Integer> getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    public List<Integer> getPolicies() {
        return policies;
    }

    public Integer getPrice() {
        return price;
    }

    public Boolean getSeniorDriverFee() {
        return seniorDriverFee;
    }

    public List<Integer> getSites() {
        return sites;
    }

    public Boolean getYoungDriverFee() {
        return youngDriverFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists go through writeIntegerList, and single values through writeInteger and
        // writeBooleanObject. The Parcel constructor must call the matching reader for each field
        // in this exact order, because a wrong type or position misreads every field after it.
        writeIntegerList(dest, pickUpAirport);
        writeIntegerList(dest, pickUpNonAirport);
        writeIntegerList(dest, dropOffAirport);
        writeIntegerList(dest, dropOffNonAirport);
        writeIntegerList(dest, agency);
        writeIntegerList(dest, carClass);
        writeIntegerList(dest, ecoFriendly);
        writeIntegerList(dest, options);
        writeIntegerList(dest, policies);
        writeInteger(dest, price);
        writeInteger(dest, bags);
        writeInteger(dest, passengers);
        writeIntegerList(dest, sites);
        writeBooleanObject(dest, youngDriverFee);
        writeBooleanObject(dest, seniorDriverFee);
        writeBooleanObject(dest, oneWayFee);
        writeBooleanObject(dest, afterHoursFee);
    }

    public static final Creator<CarSearchResultFilterBuckets> CREATOR = new Creator<CarSearchResultFilterBuckets>() {

        @Override
        public CarSearchResultFilterBuckets createFromParcel(Parcel source) {
            return new CarSearchResultFilterBuckets(source);
        }

        @Override
        public CarSearchResultFilterBuckets[] newArray(int size) {
            return new CarSearchResultFilterBuckets[size];
        }
    };

    /**
     * Gson uses this no-arg constructor and then sets only the keys present, so every missing
     * filter category stays null.
     */
    private CarSearchResultFilterBuckets() {
        pickUpAirport = null;
        pickUpNonAirport = null;
        dropOffAirport = null;
        dropOffNonAirport = null;
        agency = null;
        carClass = null;
        ecoFriendly = null;
        options = null;
        policies = null;
        price = null;
        bags = null;
        passengers = null;
        sites = null;
        youngDriverFee = null;
        seniorDriverFee = null;
        oneWayFee = null;
        afterHoursFee = null;
    }

    /**
     * Mirrors writeToParcel field for field. createIntegerArrayList pairs with writeIntegerList,
     * and readInteger and readBooleanObject pair with their writers.
     */
    private CarSearchResultFilterBuckets(Parcel in) {
        pickUpAirport = createIntegerArrayList(in);
        pickUpNonAirport = createIntegerArrayList(in);
        dropOffAirport = createIntegerArrayList(in);
        dropOffNonAirport = createIntegerArrayList(in);
        agency = createIntegerArrayList(in);
        carClass = createIntegerArrayList(in);
        ecoFriendly = createIntegerArrayList(in);
        options = createIntegerArrayList(in);
        policies = createIntegerArrayList(in);
        price = readInteger(in);
        bags = readInteger(in);
        passengers = readInteger(in);
        sites = createIntegerArrayList(in);
        youngDriverFee = readBooleanObject(in);
        seniorDriverFee = readBooleanObject(in);
        oneWayFee = readBooleanObject(in);
        afterHoursFee = readBooleanObject(in);
    }

}
