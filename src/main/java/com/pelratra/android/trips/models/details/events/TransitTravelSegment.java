/*
 * Holds one transit leg, such as a flight, which Gson fills from the serialized names and which
 * moves between Android components as a Parcelable. EMPTY builds a blank segment whose times come
 * from the trip bounds held in a TripEventDetails. equals and hashCode cover the same set of
 * fields. writeToParcel and both Parcel constructors must keep one field order after the
 * TransitSegment part. isFlight and getFlightTrackerKey derive flight facts from the airline and
 * airport codes.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDate;

public class TransitTravelSegment extends TransitSegment implements Parcelable {

    /**
     * Airline code of the marketing carrier. With marketingCarrierNumber, it forms the start of
     * the flight tracker key.
     */
    @SerializedName("marketingAirlineCode")
    public String marketingAirlineCode;

    @SerializedName("operatingAirlineCode")
    public String operatingAirlineCode;

    @SerializedName("departureAirportCode")
    public String departureAirportCode;

    @SerializedName("arrivalAirportCode")
    public String arrivalAirportCode;

    @SerializedName("marketingCarrierName")
    public String marketingCarrierName;

    @SerializedName("marketingCarrierNumber")
    public String marketingCarrierNumber;

    @SerializedName("operatingCarrierName")
    public String operatingCarrierName;

    @SerializedName("operatingCarrierNumber")
    public String operatingCarrierNumber;

    @SerializedName("departurePlace")
    public Place departurePlace;

    /**
     * Raw timestamp. getDepartureDate converts it through TripDateUtils on each call rather than
     * storing a date.
     */
    @SerializedName("departureTimestamp")
    public long departureTimestamp;

    @SerializedName("arrivalPlace")
    public Place arrivalPlace;

    @SerializedName("arrivalTimestamp")
    public long arrivalTimestamp;

    @SerializedName("seatNumbers")
    public String seatNumbers;

    @SerializedName("logoURL")
    public String logoURL;

    /**
     * Departure and arrival default from the trip's start and end timestamps through
     * TripDateUtils.getDefaultTimestamp. Both places are new empty Place objects rather than null.
     * Every code field stays null, so isFlight returns false for the result until a code is set.
     */
    public static TransitTravelSegment EMPTY(TripEventDetails eventDetails) {
        TransitTravelSegment flightSegment = new TransitTravelSegment();
        flightSegment.setDepartureTimestamp(TripDateUtils.getDefaultTimestamp(eventDetails.getTripStartTimestamp()));
        flightSegment.setArrivalTimestamp(TripDateUtils.getDefaultTimestamp(eventDetails.getTripEndTimestamp()));
        flightSegment.setDeparturePlace(new Place());
        flightSegment.setArrivalPlace(new Place());
        return flightSegment;
    }

    public TransitTravelSegment() {
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses. super.equals is never called, so TransitSegment
        // fields play no part in equality.
        if (o == null || !(o instanceof TransitTravelSegment)) {
            return false;
        }

        TransitTravelSegment that = (TransitTravelSegment) o;
        // Compared: both timestamps, both places, the marketing and operating code, name and
        // number, and seatNumbers. departureAirportCode, arrivalAirportCode and logoURL are not
        // compared, so two segments that differ only in those fields are equal.
        return EqualityUtils.eq(arrivalTimestamp, that.arrivalTimestamp) &&
                EqualityUtils.eq(departureTimestamp, that.departureTimestamp) &&
                EqualityUtils.eq(departurePlace, that.departurePlace) &&
                EqualityUtils.eq(arrivalPlace, that.arrivalPlace) &&
                EqualityUtils.eq(marketingAirlineCode, that.marketingAirlineCode) &&
                EqualityUtils.eq(marketingCarrierName, that.marketingCarrierName) &&
                EqualityUtils.eq(marketingCarrierNumber, that.marketingCarrierNumber) &&
                EqualityUtils.eq(seatNumbers, that.seatNumbers) &&
                EqualityUtils.eq(operatingAirlineCode, that.operatingAirlineCode) &&
                EqualityUtils.eq(operatingCarrierName, that.operatingCarrierName) &&
                EqualityUtils.eq(operatingCarrierNumber, that.operatingCarrierNumber);
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    /**
     * Derived on each call from arrivalTimestamp, so a later setArrivalTimestamp changes what this
     * returns.
     */
    public LocalDate getArrivalDate() {
        return TripDateUtils.parseLocalDate(arrivalTimestamp);
    }

    public Place getArrivalPlace() {
        return arrivalPlace;
    }

    public long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public LocalDate getDepartureDate() {
        return TripDateUtils.parseLocalDate(departureTimestamp);
    }

    public Place getDeparturePlace() {
        return departurePlace;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    /**
     * Joins four parts with hyphens, in this order: marketing airline code, marketing carrier
     * number, departure airport code and the given airportCode. For example, "AB", "123", "AAA"
     * and the argument "BBB" give "AB-123-AAA-BBB". String.format writes a null part as the text
     * null.
     */
    public String getFlightTrackerKey(String airportCode) {
        return String.format("%1$s-%2$s-%3$s-%4$s",
                getMarketingAirlineCode(),
                getMarketingCarrierNumber(),
                getDepartureAirportCode(),
                airportCode);
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingCarrierName() {
        return marketingCarrierName;
    }

    public String getMarketingCarrierNumber() {
        return marketingCarrierNumber;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getOperatingCarrierName() {
        return operatingCarrierName;
    }

    public String getOperatingCarrierNumber() {
        return operatingCarrierNumber;
    }

    public String getSeatNumbers() {
        return seatNumbers;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal segments get the same hash code. A
        // field added to one method must be added to the other.
        return HashCodeUtils.combinedHashCode(arrivalTimestamp,
                departureTimestamp,
                departurePlace,
                arrivalPlace,
                marketingAirlineCode,
                marketingCarrierName,
                marketingCarrierNumber,
                seatNumbers,
                operatingAirlineCode,
                operatingCarrierName,
                operatingCarrierNumber);
    }

    /**
     * True when any of the four airline or airport codes is non-null, and an empty string still
     * counts. A segment from EMPTY has all four null, so it is not a flight.
     */
    public boolean isFlight() {
        return marketingAirlineCode != null || departureAirportCode != null || arrivalAirportCode != null || operatingAirlineCode != null;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setArrivalPlace(Place arrivalPlace) {
        this.arrivalPlace = arrivalPlace;
    }

    public void setArrivalTimestamp(long arrivalTimestamp) {
        this.arrivalTimestamp = arrivalTimestamp;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public void setDeparturePlace(Place departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setDepartureTimestamp(long departureTimestamp) {
        this.departureTimestamp = departureTimestamp;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public void setMarketingCarrierName(String marketingCarrierName) {
        this.marketingCarrierName = marketingCarrierName;
    }

    public void setMarketingCarrierNumber(String marketingCarrierNumber) {
        this.marketingCarrierNumber = marketingCarrierNumber;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setOperatingCarrierName(String operatingCarrierName) {
        this.operatingCarrierName = operatingCarrierName;
    }

    public void setOperatingCarrierNumber(String operatingCarrierNumber) {
        this.operatingCarrierNumber = operatingCarrierNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TransitSegment's fields go first. Each field below is written in the exact order the
        // Parcel constructors read it, so reordering only one side would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(marketingAirlineCode);
        dest.writeString(operatingAirlineCode);
        dest.writeString(departureAirportCode);
        dest.writeString(arrivalAirportCode);
        dest.writeString(marketingCarrierName);
        dest.writeString(marketingCarrierNumber);
        dest.writeString(operatingCarrierName);
        dest.writeString(operatingCarrierNumber);
        // Places are nested Parcelables. A null place is written as null and read back as null.
        dest.writeParcelable(departurePlace, flags);
        dest.writeLong(departureTimestamp);
        dest.writeParcelable(arrivalPlace, flags);
        dest.writeLong(arrivalTimestamp);
        dest.writeString(seatNumbers);
        dest.writeString(logoURL);
    }

    /**
     * Called by CREATOR. The superclass reads its part of the parcel first, leaving the read
     * position at this class's first string.
     */
    protected TransitTravelSegment(Parcel in) {
        super(in);
        this.marketingAirlineCode = in.readString();
        this.operatingAirlineCode = in.readString();
        this.departureAirportCode = in.readString();
        this.arrivalAirportCode = in.readString();
        this.marketingCarrierName = in.readString();
        this.marketingCarrierNumber = in.readString();
        this.operatingCarrierName = in.readString();
        this.operatingCarrierNumber = in.readString();
        // Place's class loader is passed so the nested Place can be rebuilt from the parcel.
        this.departurePlace = in.readParcelable(Place.class.getClassLoader());
        this.departureTimestamp = in.readLong();
        this.arrivalPlace = in.readParcelable(Place.class.getClassLoader());
        this.arrivalTimestamp = in.readLong();
        this.seatNumbers = in.readString();
        this.logoURL = in.readString();
    }

    /**
     * eofy is only handed to the TransitSegment constructor. This class then reads its own fields
     * in the same sequence as the one-argument constructor.
     */
    protected TransitTravelSegment(Parcel in, boolean eofy) {
        super(in, eofy);
        this.marketingAirlineCode = in.readString();
        this.operatingAirlineCode = in.readString();
        this.departureAirportCode = in.readString();
        this.arrivalAirportCode = in.readString();
        this.marketingCarrierName = in.readString();
        this.marketingCarrierNumber = in.readString();
        this.operatingCarrierName = in.readString();
        this.operatingCarrierNumber = in.readString();
        this.departurePlace = in.readParcelable(Place.class.getClassLoader());
        this.departureTimestamp = in.readLong();
        this.arrivalPlace = in.readParcelable(Place.class.getClassLoader());
        this.arrivalTimestamp = in.readLong();
        this.seatNumbers = in.readString();
        this.logoURL = in.readString();
    }

    /**
     * Android uses this to rebuild segments from a parcel, and it always calls the one-argument
     * constructor.
     */
    public static final Parcelable.Creator<TransitTravelSegment> CREATOR = new Parcelable.Creator<TransitTravelSegment>() {
        @Override
        public TransitTravelSegment createFromParcel(Parcel source) {
            return new TransitTravelSegment(source);
        }

        @Override
        public TransitTravelSegment[] newArray(int size) {
            return new TransitTravelSegment[size];
        }
    };
}
