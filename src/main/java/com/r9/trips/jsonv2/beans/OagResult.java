/*
 * Serializable bean of one flight: seven text fields for airline, flight number and the two
 * airports, and two primitive long timestamps, each with a plain getter and setter. A FieldName
 * enum names the nine fields in declaration order. Nothing here validates a value or relates the
 * code fields to the name fields.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

/**
 * One scheduled flight found by a flight-number lookup.
 */
public class OagResult
implements Serializable
{
    /**
     * Code and name are stored side by side and set independently of each other.
     */
    protected String airlineCode;
    protected String airlineName;
    /**
     * Kept as text, so the flight number is never parsed as a number here.
     */
    protected String flightNumber;
    protected String departureAirportCode;
    protected String departureAirportName;
    protected String arrivalAirportCode;
    protected String arrivalAirportName;
    /**
     * Primitive long, unlike the boxed timestamp in BookingDetail: a value that was never set
     * reads as 0, never null, so code that needs to spot a missing time must treat 0 as unset.
     */
    protected long departureTimestamp;
    protected long arrivalTimestamp;

    public String getAirlineCode()
    {
        return this.airlineCode;
    }

    public void setAirlineCode(String airlineCode)
    {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName()
    {
        return this.airlineName;
    }

    public void setAirlineName(String airlineName)
    {
        this.airlineName = airlineName;
    }

    public String getFlightNumber()
    {
        return this.flightNumber;
    }

    public void setFlightNumber(String flightNumber)
    {
        this.flightNumber = flightNumber;
    }

    public String getDepartureAirportCode()
    {
        return this.departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode)
    {
        this.departureAirportCode = departureAirportCode;
    }

    public String getDepartureAirportName()
    {
        return this.departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName)
    {
        this.departureAirportName = departureAirportName;
    }

    public String getArrivalAirportCode()
    {
        return this.arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode)
    {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getArrivalAirportName()
    {
        return this.arrivalAirportName;
    }

    public void setArrivalAirportName(String arrivalAirportName)
    {
        this.arrivalAirportName = arrivalAirportName;
    }

    public long getDepartureTimestamp()
    {
        return this.departureTimestamp;
    }

    /**
     * Accepts any value; no order between departure and arrival is enforced here.
     */
    public void setDepartureTimestamp(long departureTimestamp)
    {
        this.departureTimestamp = departureTimestamp;
    }

    public long getArrivalTimestamp()
    {
        return this.arrivalTimestamp;
    }

    public void setArrivalTimestamp(long arrivalTimestamp)
    {
        this.arrivalTimestamp = arrivalTimestamp;
    }

    /**
     * Nine constants, one per field, in field order.
     */
    public enum FieldName
    {
        AIRLINE_CODE,
        AIRLINE_NAME,
        FLIGHT_NUMBER,
        DEPARTURE_AIRPORT_CODE,
        DEPARTURE_AIRPORT_NAME,
        ARRIVAL_AIRPORT_CODE,
        ARRIVAL_AIRPORT_NAME,
        DEPARTURE_TIMESTAMP,
        ARRIVAL_TIMESTAMP;
    }
}
