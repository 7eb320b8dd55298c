/*
 * Models one flight segment read from JSON: its arrival airport, layover, cabin, aircraft,
 * distance, airport-local times as strings, an amenity code map, seat count, operating airline and
 * four warning flags. The depart and arrive strings are parsed into LocalDateTime on first request
 * and cached in transient fields, which are not parceled. Amenities come as pairs of methods: a
 * null-safe presence check on a short code, and a message getter that reads the map directly.
 * FlightDetailLeg reads the four boolean flags to build its leg-level warnings. The parcel write
 * and read must keep the same field order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.time.LocalDateTimes;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;

import java.util.Map;

public class FlightDetailSegment implements Parcelable {

    public static final Parcelable.Creator<FlightDetailSegment> CREATOR = new Parcelable.Creator<FlightDetailSegment>() {
        @Override
        public FlightDetailSegment createFromParcel(Parcel source) {
            return new FlightDetailSegment(source);
        }

        @Override
        public FlightDetailSegment[] newArray(int size) {
            return new FlightDetailSegment[size];
        }
    };

    @SerializedName("arriveAirportCode")
    private final String destinationAirportCode;

    /**
     * A primitive int, so an absent JSON value becomes 0; getLayoverMinutes turns that into null.
     */
    @SerializedName("layoverMinutes")
    private final int layoverMinutes;

    @SerializedName("cabinDisplay")
    private final String cabinDisplay;

    @SerializedName("aircraft")
    private final String equipmentType;

    @SerializedName("equipmentCategory")
    private final String equipmentCategory;

    @SerializedName("distanceWithNull")
    private final String distanceWithNull;

    /**
     * Raw API strings, kept so they can be parceled; the parsed forms live only in the transient
     * caches.
     */
    @SerializedName("departTimeAirport")
    private final String departTimeAirport;

    @SerializedName("arriveTimeAirport")
    private final String arriveTimeAirport;

    /**
     * May be null when the JSON has no amenity map. The has-methods guard against that, but the
     * message getters do not.
     */
    @SerializedName("amenitiesCodeMap")
    private final Map<String, String> amenityCodesToMessages;

    /**
     * An Integer so an unknown seat count stays null instead of reading as 0.
     */
    @SerializedName("seats")
    private final Integer seatsRemainingCount;

    @SerializedName("operatingAirline")
    private final String operatingAirlineName;

    @SerializedName("longLayover")
    private final boolean isLongLayover;

    @SerializedName("shortLayover")
    private final boolean isShortLayover;

    @SerializedName("isSelfTransfer")
    private final boolean isSelfTransfer;

    /**
     * Comes from the JSON "redeye" flag. It is separate from the "r" amenity that isRedEye checks.
     */
    @SerializedName("redeye")
    private final boolean isOvernight;

    /**
     * Transient caches for the parsed times. Null means not parsed yet.
     */
    private transient LocalDateTime departureTime;
    private transient LocalDateTime arrivalTime;

    @SuppressWarnings("unused")
    private FlightDetailSegment() {
        destinationAirportCode = null;
        layoverMinutes = 0;
        cabinDisplay = null;
        equipmentType = null;
        equipmentCategory = null;
        distanceWithNull = null;
        departTimeAirport = null;
        arriveTimeAirport = null;
        amenityCodesToMessages = null;
        seatsRemainingCount = null;
        operatingAirlineName = null;
        isLongLayover = false;
        isShortLayover = false;
        isSelfTransfer = false;
        isOvernight = false;
    }

    /**
     * Field order must match writeToParcel exactly, including the four booleans at the end.
     */
    private FlightDetailSegment(Parcel in) {
        destinationAirportCode = in.readString();
        layoverMinutes = in.readInt();
        cabinDisplay = in.readString();
        equipmentType = in.readString();
        equipmentCategory = in.readString();
        distanceWithNull = in.readString();
        departTimeAirport = in.readString();
        arriveTimeAirport = in.readString();
        amenityCodesToMessages = ParcelUtils.createStringHashMap(in);
        seatsRemainingCount = ParcelUtils.readInteger(in);
        operatingAirlineName = in.readString();
        isLongLayover = ParcelUtils.readBoolean(in);
        isShortLayover = ParcelUtils.readBoolean(in);
        isSelfTransfer = ParcelUtils.readBoolean(in);
        isOvernight = ParcelUtils.readBoolean(in);
    }

    /**
     * The nullable map and Integer go through ParcelUtils helpers. The Parcel constructor reads
     * them back at the same positions.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(destinationAirportCode);
        out.writeInt(layoverMinutes);
        out.writeString(cabinDisplay);
        out.writeString(equipmentType);
        out.writeString(equipmentCategory);
        out.writeString(distanceWithNull);
        out.writeString(departTimeAirport);
        out.writeString(arriveTimeAirport);
        ParcelUtils.writeStringMap(out, amenityCodesToMessages);
        ParcelUtils.writeInteger(out, seatsRemainingCount);
        out.writeString(operatingAirlineName);

        ParcelUtils.writeBoolean(out, isLongLayover);
        ParcelUtils.writeBoolean(out, isShortLayover);
        ParcelUtils.writeBoolean(out, isSelfTransfer);
        ParcelUtils.writeBoolean(out, isOvernight);
    }

    /**
     * The only null-safe access to the amenity map. All the presence checks below go through it.
     */
    private boolean hasAmenity(String amenityCode) {
        return amenityCodesToMessages != null && amenityCodesToMessages.containsKey(amenityCode);
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * Negative values are treated as unknown too. For example, 0 or -5 gives null, and 45 gives
     * 45.
     */
    public Integer getLayoverMinutes() {
        // A missing value defaults to 0, so return null in that case to indicate no known layover.
        return layoverMinutes > 0 ? layoverMinutes : null;
    }

    public String getCabinClass() {
        return cabinDisplay;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    /**
     * Converts the raw string again on each call; the result is not cached.
     */
    public EquipmentCategory getEquipmentCategory() {
        return EquipmentCategory.fromString(equipmentCategory);
    }

    public String getDistance() {
        return distanceWithNull;
    }

    /**
     * Parses once and keeps the result. If the parse yields null, the next call tries again.
     */
    public LocalDateTime getDepartureDateTime() {
        if (departureTime == null) {
            departureTime = LocalDateTimes.ofApiString(departTimeAirport);
        }
        return departureTime;
    }

    public LocalDateTime getArrivalDateTime() {
        if (arrivalTime == null) {
            arrivalTime = LocalDateTimes.ofApiString(arriveTimeAirport);
        }
        return arrivalTime;
    }

    /**
     * Every presence check here looks up one short amenity code: "b", "pwr", "w", "ent", "r",
     * "food" or "seat".
     */
    public boolean requiresGovernmentApproval() {
        return hasAmenity("b");
    }

    /**
     * Every message getter reads the map without a null check, so it needs a non-null map. It
     * returns null when the code is missing, so pair it with its presence check.
     */
    public String getGovernmentApprovalMessage() {
        return amenityCodesToMessages.get("b");
    }

    public boolean isPower() {
        return hasAmenity("pwr");
    }

    public String getPowerMessage() {
        return amenityCodesToMessages.get("pwr");
    }

    public boolean isWifi() {
        return hasAmenity("w");
    }

    public String getWifiMessage() {
        return amenityCodesToMessages.get("w");
    }

    public boolean isEntertainment() {
        return hasAmenity("ent");
    }

    public String getEntertainmentMessage() {
        return amenityCodesToMessages.get("ent");
    }

    /**
     * Based on the "r" amenity code, unlike isOvernight, which uses the separate "redeye" flag.
     */
    public boolean isRedEye() {
        return hasAmenity("r");
    }

    public String getRedeyeMessage() {
        return amenityCodesToMessages.get("r");
    }

    public boolean hasFreshFood() {
        return hasAmenity("food");
    }

    public String getFreshFoodMessage() {
        return amenityCodesToMessages.get("food");
    }

    public boolean hasSeatInfo() {
        return hasAmenity("seat");
    }

    public String getSeatInfoMessage() {
        return amenityCodesToMessages.get("seat");
    }

    /**
     * Null when the JSON gave no seat count.
     */
    public Integer getSeatsRemainingCount() {
        return seatsRemainingCount;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    /**
     * FlightDetailLeg reads this flag and the three below when caching its leg-level warnings.
     */
    public boolean isLongLayover() {
        return isLongLayover;
    }

    public boolean isShortLayover() {
        return isShortLayover;
    }

    public boolean isSelfTransfer() {
        return isSelfTransfer;
    }

    public boolean isOvernight() {
        return isOvernight;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
