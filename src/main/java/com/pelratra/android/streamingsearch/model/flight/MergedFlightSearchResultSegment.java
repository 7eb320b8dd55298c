/*
 * Flattens one flight segment into display values: airline and airport codes alongside their
 * resolved names, city names and destination station type, plus times, cabin, equipment, duration
 * and operating-carrier data. One constructor resolves names by looking codes up in a poll
 * response. The other copies values from a generic filter-result segment and leaves the fields
 * that model lacks null. The conditional flag decides which of two getters exposes the operating
 * airline name, and all nineteen fields pass through a Parcel in one fixed order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.flights.filter.model.GenericFlightResult;

import java.time.LocalDateTime;

public class MergedFlightSearchResultSegment implements Parcelable {

    private final String airlineCode;
    private final String airlineName;
    private final String airlineLogoUrl;
    private final String flightNumber;
    private final String originAirportCode;
    private final String originAirportName;
    private final String originAirportCityName;
    private final String destinationAirportCode;
    private final String destinationAirportName;
    private final String destinationAirportCityName;
    /**
     * Always describes the destination airport: it is filled from the destination's details, or
     * left null in the generic path, and never taken from the origin.
     */
    private final String stationType;
    private final LocalDateTime departureDateTime;
    private final LocalDateTime arrivalDateTime;
    private final String cabinClass;
    private final String equipmentType;
    private final String equipmentCategory;
    private final int durationMinutes;
    /**
     * Routes operatingAirlineName to exactly one getter. True sends it to
     * getConditionalAirlineDisclosure and false sends it to getOperatingAirlineName; the other
     * getter returns null.
     */
    private final boolean conditional;
    private final String operatingAirlineName;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public LocalDateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    /**
     * For example, conditional=true with operating name N gives N here and null from
     * getOperatingAirlineName.
     */
    public String getConditionalAirlineDisclosure() {
        return conditional ? operatingAirlineName : null;
    }

    public LocalDateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDestinationAirportCityName() {
        return destinationAirportCityName;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * This is the inverse of getConditionalAirlineDisclosure. Segments built from the generic
     * model have conditional false and a null name, so both getters return null for them.
     */
    public String getOperatingAirlineName() {
        return conditional ? null : operatingAirlineName;
    }

    public String getOriginAirportCityName() {
        return originAirportCityName;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginAirportName() {
        return originAirportName;
    }

    public String getStationType() {
        return stationType;
    }

    /**
     * Only codes are included. The trailing space is the only separator when the leg concatenates
     * its segments.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("origin=").append(originAirportCode)
                .append(", destination=").append(destinationAirportCode)
                .append(", airline=").append(airlineCode)
                .append(" ").toString();
    }

    //region Parcelable methods and constructor

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor, because the data carries
     * no field names, so adding or moving a field means changing both. The dates and the boolean
     * go through ParcelUtils helpers, which must be paired with their matching read helpers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airlineCode);
        dest.writeString(this.airlineName);
        dest.writeString(this.airlineLogoUrl);
        dest.writeString(this.flightNumber);
        dest.writeString(this.originAirportCode);
        dest.writeString(this.originAirportName);
        dest.writeString(this.originAirportCityName);
        dest.writeString(this.destinationAirportCode);
        dest.writeString(this.destinationAirportName);
        dest.writeString(this.destinationAirportCityName);
        dest.writeString(this.stationType);
        ParcelUtils.writeLocalDateTime(dest, this.departureDateTime);
        ParcelUtils.writeLocalDateTime(dest, this.arrivalDateTime);
        dest.writeString(this.cabinClass);
        dest.writeString(this.equipmentType);
        dest.writeString(this.equipmentCategory);
        dest.writeInt(this.durationMinutes);
        ParcelUtils.writeBoolean(dest, this.conditional);
        dest.writeString(this.operatingAirlineName);
    }

    public static final Creator<MergedFlightSearchResultSegment> CREATOR = new Creator<MergedFlightSearchResultSegment>() {
        @Override
        public MergedFlightSearchResultSegment createFromParcel(Parcel source) {
            return new MergedFlightSearchResultSegment(source);
        }

        @Override
        public MergedFlightSearchResultSegment[] newArray(int size) {
            return new MergedFlightSearchResultSegment[size];
        }
    };

    /**
     * Codes come from the raw segment. The airline name and logo are looked up in the response by
     * airline code, and airport names and city names by airport code. The station type comes from
     * the destination airport's details, not the origin's.
     */
    public MergedFlightSearchResultSegment(FlightPollResponse response, FlightSearchResultSegment segment) {
        airlineCode = segment.getAirlineCode();
        airlineName = response.getAirlineName(airlineCode);
        airlineLogoUrl = response.getAirlineLogoUrl(airlineCode);
        flightNumber = segment.getFlightNumber();
        originAirportCode = segment.getOriginAirportCode();
        originAirportName = response.getAirportName(originAirportCode);
        originAirportCityName = response.getAirportDetails(segment.getOriginAirportCode()).getCityName();
        destinationAirportCode = segment.getDestinationAirportCode();
        destinationAirportName = response.getAirportName(destinationAirportCode);
        destinationAirportCityName = response.getAirportDetails(segment.getDestinationAirportCode()).getCityName();
        stationType = response.getAirportDetails(segment.getDestinationAirportCode()).getStationType();
        departureDateTime = segment.getDepartureDateTime();
        arrivalDateTime = segment.getArrivalDateTime();
        cabinClass = segment.getCabinClass();
        equipmentType = segment.getEquipmentType();
        equipmentCategory = segment.getEquipmentCategory();
        durationMinutes = segment.getDurationMinutes();
        conditional = segment.isConditional();
        operatingAirlineName = segment.getOperatingAirlineName();
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them.
     */
    private MergedFlightSearchResultSegment(Parcel in) {
        this.airlineCode = in.readString();
        this.airlineName = in.readString();
        this.airlineLogoUrl = in.readString();
        this.flightNumber = in.readString();
        this.originAirportCode = in.readString();
        this.originAirportName = in.readString();
        this.originAirportCityName = in.readString();
        this.destinationAirportCode = in.readString();
        this.destinationAirportName = in.readString();
        this.destinationAirportCityName = in.readString();
        this.stationType = in.readString();
        this.departureDateTime = ParcelUtils.readLocalDateTime(in);
        this.arrivalDateTime = ParcelUtils.readLocalDateTime(in);
        this.cabinClass = in.readString();
        this.equipmentType = in.readString();
        this.equipmentCategory = in.readString();
        this.durationMinutes = in.readInt();
        this.conditional = ParcelUtils.readBoolean(in);
        this.operatingAirlineName = in.readString();
    }

    /**
     * The generic model supplies airline, airport and time data directly. Cabin, equipment,
     * station type and operating airline have no source here and stay null, and conditional is
     * false, so neither operating-airline getter ever returns a value.
     */
    public MergedFlightSearchResultSegment(GenericFlightResult.Segment segment) {
        airlineCode = segment.getAirline().getCode();
        airlineName = segment.getAirline().getName();
        airlineLogoUrl = segment.getAirline().getLogoUrl();
        flightNumber = segment.getFlightNumber();
        originAirportCode = segment.getOrigin().getCode();
        originAirportName = segment.getOrigin().getName();
        originAirportCityName = segment.getOrigin().getCity();
        destinationAirportCode = segment.getDestination().getCode();
        destinationAirportName = segment.getDestination().getName();
        destinationAirportCityName = segment.getDestination().getCity();
        departureDateTime = segment.getDepartureTime();
        arrivalDateTime = segment.getArrivalTime();
        cabinClass = null;
        equipmentType = null;
        equipmentCategory = null;
        stationType = null;
        durationMinutes = segment.getDurationMinutes();
        conditional = false;
        operatingAirlineName = null;
    }
    //endregion
}
