/*
 * Holds a set of flight-result filter values that Gson fills from JSON through the @SerializedName
 * keys, and that Android components pass to each other as a Parcelable. Each value is a list of
 * integers, a list of integer lists, a single Integer or a boxed Boolean, so it can be null when
 * the JSON leaves out its key. Gson builds instances through the private no-argument constructor.
 * The CREATOR rebuilds them through the Parcel constructor, which must read the fields in exactly
 * the order writeToParcel writes them. The getters return the stored references directly, and
 * nothing in the class reassigns a field after construction.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

/**
 * Every field is final and boxed or a list, so a missing JSON key leaves null rather than 0 or
 * false, and callers of the getters must check for null.
 */
public class FlightSearchResultFilterBuckets implements Parcelable {

    @SerializedName("arrivals")
    private final List<Integer> arrivals;

    @SerializedName("departures")
    private final List<Integer> departures;

    @SerializedName("airlines")
    private final List<Integer> airlines;

    /**
     * A nested list, like layover and rangedStopsByLeg. These three fields go through the
     * list-of-lists parcel helpers, not the flat-list helpers used for the other lists.
     */
    @SerializedName("airports")
    private final List<List<Integer>> airports;

    /**
     * The only scalar number field. Because it is an Integer, an absent price stays
     * distinguishable from a price of zero.
     */
    @SerializedName("price")
    private final Integer price;

    @SerializedName("layover")
    private final List<List<Integer>> layover;

    @SerializedName("legLength")
    private final List<Integer> legLength;

    /**
     * This and the other Boolean flags are boxed, so each has three states: true, false and null.
     * That is why writeBooleanObject and readBooleanObject are used rather than the primitive
     * boolean helpers.
     */
    @SerializedName("redEye")
    private final Boolean redEye;

    @SerializedName("wifi")
    private final Boolean wifi;

    @SerializedName("codeShare")
    private final Boolean codeShare;

    @SerializedName("badItin")
    private final Boolean badItin;

    @SerializedName("hackFares")
    private final Boolean hackFares;

    @SerializedName("multiAirlines")
    private final Boolean multiAirlines;

    @SerializedName("equipment")
    private final List<Integer> equipment;

    @SerializedName("flexDepart")
    private final List<Integer> flexDepart;

    @SerializedName("flexReturn")
    private final List<Integer> flexReturn;

    @SerializedName("sites")
    private final List<Integer> sites;

    @SerializedName("cabins")
    private final List<Integer> cabins;

    @SerializedName("rangedStops")
    private final List<Integer> rangedStops;

    @SerializedName("rangedStopsByLeg")
    private final List<List<Integer>> rangedStopsByLeg;

    @SerializedName("flexOption")
    private final Boolean flexOption;

    @SerializedName("flexRefund")
    private final Boolean flexRefund;

    @SerializedName("flexChanges")
    private final Boolean flexChanges;

    @SerializedName("transportTypes")
    private final List<Integer> transportTypes;

    public List<Integer> getAirlines() {
        return airlines;
    }

    public List<List<Integer>> getAirports() {
        return airports;
    }

    public List<Integer> getArrivals() {
        return arrivals;
    }

    public Boolean getBadItin() {
        return badItin;
    }

    public List<Integer> getCabins() {
        return cabins;
    }

    public Boolean getCodeShare() {
        return codeShare;
    }

    public List<Integer> getDepartures() {
        return departures;
    }

    public List<Integer> getEquipment() {
        return equipment;
    }

    public Boolean getFlexChanges() {
        return flexChanges;
    }

    public List<Integer> getFlexDepart() {
        return flexDepart;
    }

    public Boolean getFlexOption() {
        return flexOption;
    }

    public Boolean getFlexRefund() {
        return flexRefund;
    }

    public List<Integer> getFlexReturn() {
        return flexReturn;
    }

    public Boolean getHackFares() {
        return hackFares;
    }

    public List<List<Integer>> getLayover() {
        return layover;
    }

    public List<Integer> getLegLength() {
        return legLength;
    }

    public Boolean getMultiAirlines() {
        return multiAirlines;
    }

    public Integer getPrice() {
        return price;
    }

    public List<Integer> getRangedStops() {
        return rangedStops;
    }

    public List<List<Integer>> getRangedStopsByLeg() {
        return rangedStopsByLeg;
    }

    public Boolean getRedEye() {
        return redEye;
    }

    public List<Integer> getSites() {
        return sites;
    }

    public List<Integer> getTransportTypes() {
        return transportTypes;
    }

    public Boolean getWifi() {
        return wifi;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below. Each field must be read
        // back at the same position with the helper that matches its writer. Adding, removing or
        // reordering a field here without the same change there shifts every later read onto the
        // wrong data.
        ParcelUtils.writeIntegerList(dest, arrivals);
        ParcelUtils.writeIntegerList(dest, departures);
        ParcelUtils.writeIntegerList(dest, airlines);
        // Nested lists are written with writeIntegerListList, which the reader pairs with
        // createIntegerListArrayList.
        ParcelUtils.writeIntegerListList(dest, airports);
        // price uses the single-Integer writer, which pairs with readInteger on the reading side.
        ParcelUtils.writeInteger(dest, price);
        ParcelUtils.writeIntegerListList(dest, layover);
        ParcelUtils.writeIntegerList(dest, legLength);
        ParcelUtils.writeBooleanObject(dest, redEye);
        ParcelUtils.writeBooleanObject(dest, wifi);
        ParcelUtils.writeBooleanObject(dest, codeShare);
        ParcelUtils.writeBooleanObject(dest, badItin);
        ParcelUtils.writeBooleanObject(dest, hackFares);
        ParcelUtils.writeBooleanObject(dest, multiAirlines);
        ParcelUtils.writeIntegerList(dest, equipment);
        ParcelUtils.writeIntegerList(dest, flexDepart);
        ParcelUtils.writeIntegerList(dest, flexReturn);
        ParcelUtils.writeIntegerList(dest, sites);
        ParcelUtils.writeIntegerList(dest, cabins);
        ParcelUtils.writeIntegerList(dest, rangedStops);
        ParcelUtils.writeIntegerListList(dest, rangedStopsByLeg);
        ParcelUtils.writeBooleanObject(dest, flexOption);
        ParcelUtils.writeBooleanObject(dest, flexRefund);
        ParcelUtils.writeBooleanObject(dest, flexChanges);
        ParcelUtils.writeIntegerList(dest, transportTypes);
    }

    /**
     * Android finds this static field by name to unparcel instances. newArray lets the framework
     * build typed arrays of this class.
     */
    public static final Creator<FlightSearchResultFilterBuckets> CREATOR = new Creator<FlightSearchResultFilterBuckets>() {
        @Override
        public FlightSearchResultFilterBuckets createFromParcel(Parcel in) {
            return new FlightSearchResultFilterBuckets(in);
        }

        @Override
        public FlightSearchResultFilterBuckets[] newArray(int size) {
            return new FlightSearchResultFilterBuckets[size];
        }
    };

    /**
     * Gson creates the object through this constructor by reflection and then sets the final
     * fields from the JSON. Java requires every final field to be assigned here, and any key
     * missing from the JSON leaves its field at null.
     */
    private FlightSearchResultFilterBuckets() {
        // for Gson deserialization
        arrivals = null;
        departures = null;
        airlines = null;
        airports = null;
        price = null;
        layover = null;
        legLength = null;
        redEye = null;
        wifi = null;
        codeShare = null;
        badItin = null;
        hackFares = null;
        multiAirlines = null;
        equipment = null;
        flexDepart = null;
        flexReturn = null;
        sites = null;
        cabins = null;
        rangedStops = null;
        rangedStopsByLeg = null;
        flexOption = null;
        flexRefund = null;
        flexChanges = null;
        transportTypes = null;
    }

    /**
     * Mirrors writeToParcel field by field. For example, arrivals was written with
     * writeIntegerList, so it is read first with createIntegerArrayList.
     */
    private FlightSearchResultFilterBuckets(Parcel in) {
        arrivals = ParcelUtils.createIntegerArrayList(in);
        departures = ParcelUtils.createIntegerArrayList(in);
        airlines = ParcelUtils.createIntegerArrayList(in);
        airports = ParcelUtils.createIntegerListArrayList(in);
        // The fifth value in the parcel; it matches the writeInteger call for price.
        price = ParcelUtils.readInteger(in);
        layover = ParcelUtils.createIntegerListArrayList(in);
        legLength = ParcelUtils.createIntegerArrayList(in);
        redEye = ParcelUtils.readBooleanObject(in);
        wifi = ParcelUtils.readBooleanObject(in);
        codeShare = ParcelUtils.readBooleanObject(in);
        badItin = ParcelUtils.readBooleanObject(in);
        hackFares = ParcelUtils.readBooleanObject(in);
        multiAirlines = ParcelUtils.readBooleanObject(in);
        equipment = ParcelUtils.createIntegerArrayList(in);
        flexDepart = ParcelUtils.createIntegerArrayList(in);
        flexReturn = ParcelUtils.createIntegerArrayList(in);
        sites = ParcelUtils.createIntegerArrayList(in);
        cabins = ParcelUtils.createIntegerArrayList(in);
        rangedStops = ParcelUtils.createIntegerArrayList(in);
        rangedStopsByLeg = ParcelUtils.createIntegerListArrayList(in);
        flexOption = ParcelUtils.readBooleanObject(in);
        flexRefund = ParcelUtils.readBooleanObject(in);
        flexChanges = ParcelUtils.readBooleanObject(in);
        // transportTypes is the last value both written and read. A new field should be appended
        // at the end of both methods so that the two sequences keep lining up.
        transportTypes = ParcelUtils.createIntegerArrayList(in);
    }
}
