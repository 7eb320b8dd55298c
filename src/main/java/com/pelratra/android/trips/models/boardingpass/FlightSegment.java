/*
 * Describes one flight leg on a boarding pass: airline and flight number, airports, cities, date,
 * seat, cabin and a tsaPrecheck flag, read from JSON or built with the long constructor. It also
 * carries links set after creation: the owning boarding pass id, a flight status id, a
 * FlightTrackerResponse and a SegmentTiming. getDepartureTimestamp picks a departure time from
 * those links in a fixed priority. Three comparisons differ in strictness. equals and hashCode use
 * the flag plus six identity fields. matches adds the seat number. matchesTravelSegment checks a
 * TransitTravelSegment by airports and either its marketing or its operating carrier.
 */
package com.pelratra.android.trips.models.boardingpass;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

/**
 * Contains information about a Boarding Pass Segment information.
 */
public class FlightSegment {

    /**
     * Public and final, read directly as well as through getId; it plays no part in equals or
     * hashCode.
     */
    public final long id;
    @SerializedName("airlineConfirmationNumber")
    private final String confirmationNumber;
    @SerializedName("departureCityName")
    private final String departureCityName;
    @SerializedName("departureAirportCode")
    private final String departureAirportCode;
    @SerializedName("departureTimezoneId")
    private final String departureTimezoneId;
    @SerializedName("arrivalCityName")
    private final String arrivalCityName;
    @SerializedName("arrivalAirportCode")
    private final String arrivalAirportCode;
    @SerializedName("airlineCode")
    private final String airlineCode;
    @SerializedName("airlineName")
    private final String airlineName;
    @SerializedName("flightNumber")
    private final String flightNumber;
    @SerializedName("dateOfFlight")
    private final String dateOfFlight;
    /**
     * Boxed and nullable. getDepartureTimestamp uses it as its last fallback and unboxes it there.
     */
    @SerializedName("dateOfFlightTimestamp")
    private final Long dateOfFlightTimestamp;
    @SerializedName("seatNumber")
    private final String seatNumber;
    @SerializedName("tsaPrecheck")
    private final boolean tsaPrecheck;
    @SerializedName("cabinClassName")
    private final String cabinClassName;

    /**
     * Gson fills this from the tripsData key; setTripData can also attach it later.
     */
    @SerializedName("tripsData")
    private SegmentTiming tripData;

    /**
     * boardingPassId and flightStatusId come from the constructor and can be reset by setters.
     * flightStatus starts null, and in this class only setFlightStatus fills it.
     */
    private String boardingPassId;
    private String flightStatusId;
    private FlightTrackerResponse flightStatus;


    public FlightSegment(long id, String boardingPassId, String confirmationNumber, String departureCityName,
                         String departureAirportCode, String departureTimezoneId, String arrivalCityName,
                         String arrivalAirportCode, String airlineCode, String airlineName, String flightNumber,
                         String dateOfFlight, Long dateOfFlightTimestamp, String seatNumber, boolean tsaPrecheck,
                         String cabinClassName, String flightStatusId) {
        this.id = id;
        this.boardingPassId = boardingPassId;
        this.confirmationNumber = confirmationNumber;
        this.departureCityName = departureCityName;
        this.departureAirportCode = departureAirportCode;
        this.departureTimezoneId = departureTimezoneId;
        this.arrivalCityName = arrivalCityName;
        this.arrivalAirportCode = arrivalAirportCode;
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
        this.flightNumber = flightNumber;
        this.dateOfFlight = dateOfFlight;
        this.dateOfFlightTimestamp = dateOfFlightTimestamp;
        this.seatNumber = seatNumber;
        this.tsaPrecheck = tsaPrecheck;
        this.cabinClassName = cabinClassName;
        this.flightStatusId = flightStatusId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FlightSegment)) {
            return false;
        }
        final FlightSegment other = (FlightSegment) obj;

        // Leaves out cities, names, timezone, timestamps, seat, cabin and all mutable links. Two
        // segments for the same flight and confirmation but different seats are therefore equal;
        // use matches when the seat must agree.
        return (EqualityUtils.eq(other.tsaPrecheck, tsaPrecheck)
                && StringUtils.eq(other.confirmationNumber, confirmationNumber)
                && StringUtils.eq(other.departureAirportCode, departureAirportCode)
                && StringUtils.eq(other.arrivalAirportCode, arrivalAirportCode)
                && StringUtils.eq(other.airlineCode, airlineCode)
                && StringUtils.eq(other.flightNumber, flightNumber)
                && StringUtils.eq(other.dateOfFlight, dateOfFlight));
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getBoardingPassId() {
        return boardingPassId;
    }

    public String getCabinClassName() {
        return cabinClassName;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getDateOfFlight() {
        return dateOfFlight;
    }

    public Long getDateOfFlightTimestamp() {
        return dateOfFlightTimestamp;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public long getDepartureTimestamp() {
        // Priority is flight status, then trip timing, then the boarding pass timestamp. With no
        // status and trip data of 1000, it returns 1000 even if dateOfFlightTimestamp is 900. With
        // neither source present, a null dateOfFlightTimestamp throws NullPointerException on
        // unboxing.
        if (flightStatus != null) {
            // 1: Try departureTime from FlightStatus.
            return FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(flightStatus);
        } else if (tripData != null) {
            // 2: Try departureTime from TripData.
            return tripData.getDepartureTimestamp();
        }
        // 3: Try departureTime from Boarding Pass Data.
        return getDateOfFlightTimestamp();
    }

    public String getDepartureTimezoneId() {
        return departureTimezoneId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public FlightTrackerResponse getFlightStatus() {
        return flightStatus;
    }

    public String getFlightStatusId() {
        return flightStatusId;
    }

    public long getId() {
        return id;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public SegmentTiming getTripData() {
        return tripData;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields equals compares, starting from 0, so hashCode stays
        // consistent with equals.
        int hash = HashCodeUtils.updateHash(0, tsaPrecheck);
        hash = HashCodeUtils.updateHash(hash, confirmationNumber);
        hash = HashCodeUtils.updateHash(hash, departureAirportCode);
        hash = HashCodeUtils.updateHash(hash, arrivalAirportCode);
        hash = HashCodeUtils.updateHash(hash, airlineCode);
        hash = HashCodeUtils.updateHash(hash, flightNumber);
        hash = HashCodeUtils.updateHash(hash, dateOfFlight);
        return hash;
    }

    public boolean isTsaPrecheck() {
        return tsaPrecheck;
    }

    /**
     * Runs the same checks as equals plus the seat number, so matches implies equals but not the
     * reverse. A null argument throws NullPointerException, whereas equals returns false.
     */
    public boolean matches(FlightSegment other) {
        return Boolean.compare(other.tsaPrecheck, this.tsaPrecheck) == 0
                && StringUtils.eq(other.confirmationNumber, confirmationNumber)
                && StringUtils.eq(other.departureAirportCode, departureAirportCode)
                && StringUtils.eq(other.arrivalAirportCode, arrivalAirportCode)
                && StringUtils.eq(other.airlineCode, airlineCode)
                && StringUtils.eq(other.flightNumber, flightNumber)
                && StringUtils.eq(other.dateOfFlight, dateOfFlight)
                && StringUtils.eq(other.seatNumber, seatNumber);
    }

    /**
     * Requires both airports to match, and the flight number with airline code to match either the
     * marketing pair or the operating pair. A segment sold as XX 100 and flown as YY 200 matches a
     * pass for either one. TextUtils.equals treats two nulls as equal.
     */
    public boolean matchesTravelSegment(TransitTravelSegment travelSegment) {
        String arrivalAirport = travelSegment.arrivalAirportCode;
        String departureAirport = travelSegment.departureAirportCode;
        String marketingAirline = travelSegment.getMarketingAirlineCode();
        String marketingFlightNumber = travelSegment.getMarketingCarrierNumber();
        String operatingAirline = travelSegment.getOperatingAirlineCode();
        String operatingFlightNumber = travelSegment.getOperatingCarrierNumber();
        boolean marketingMatch = TextUtils.equals(this.flightNumber, marketingFlightNumber) && TextUtils.equals(this.airlineCode, marketingAirline);
        boolean operatingMatch = TextUtils.equals(this.flightNumber, operatingFlightNumber) && TextUtils.equals(this.airlineCode, operatingAirline);
        return (marketingMatch || operatingMatch) && TextUtils.equals(this.departureAirportCode, departureAirport) && TextUtils.equals(this.arrivalAirportCode, arrivalAirport);
    }

    public void setBoardingPassId(String boardingPassId) {
        this.boardingPassId = boardingPassId;
    }

    /**
     * Once set, flight status takes priority over trip data in getDepartureTimestamp; setting null
     * restores the fallback.
     */
    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setFlightStatusId(String flightStatusId) {
        this.flightStatusId = flightStatusId;
    }

    public void setTripData(SegmentTiming tripData) {
        this.tripData = tripData;
    }
}
