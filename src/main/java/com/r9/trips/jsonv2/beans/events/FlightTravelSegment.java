/*
 * Adds four airline and airport code strings to a transit segment, each stored and returned as
 * given with no format check. Marketing and operating carriers are kept in separate fields, so
 * either one may be null while the other is set.
 */
package com.r9.trips.jsonv2.beans.events;

/**
 * A flown segment, with the airline and airport codes that only flights have.
 */
public class FlightTravelSegment
extends TransitTravelSegment
{
    /**
     * Null until set; no setter checks length or case.
     */
    protected String marketingAirlineCode;
    protected String operatingAirlineCode;
    protected String departureAirportCode;
    protected String arrivalAirportCode;

    public String getMarketingAirlineCode()
    {
        return this.marketingAirlineCode;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode)
    {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public String getOperatingAirlineCode()
    {
        return this.operatingAirlineCode;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode)
    {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public String getDepartureAirportCode()
    {
        return this.departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode)
    {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode()
    {
        return this.arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode)
    {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    /**
     * Names only the four fields declared here, not the ones inherited from TransitTravelSegment,
     * so "departureAirportCode" resolves to DEPARTURE_AIRPORT_CODE through ApiEnumUtils.valueOf.
     */
    public enum FieldName
    {
        MARKETING_AIRLINE_CODE,
        OPERATING_AIRLINE_CODE,
        DEPARTURE_AIRPORT_CODE,
        ARRIVAL_AIRPORT_CODE;
    }
}
