/*
 * Describes one ride within a transit leg: marketing and operating carrier names and numbers,
 * departure and arrival places with their timestamps, and seat numbers. The constructor clears the
 * layover flag, which is what lets TransitLeg cast this segment and read its departure and arrival
 * places into the route.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

public class TransitTravelSegment
extends TransitSegment
{
    /**
     * Marketing and operating carriers are stored separately, so the two pairs may differ for the
     * same ride.
     */
    private String marketingCarrierName;
    private String marketingCarrierNumber;
    private String operatingCarrierName;
    private String operatingCarrierNumber;
    /**
     * TransitLeg.getPlaces reads departurePlace only from the first travel segment of a leg and
     * arrivalPlace from every one, adding them without a null check.
     */
    private Place departurePlace;
    /**
     * Primitive timestamps read 0 until set.
     */
    private long departureTimestamp;
    private Place arrivalPlace;
    private long arrivalTimestamp;
    private String seatNumbers;
    
    /**
     * Sets the inherited flag explicitly, although false is already its default.
     */
    public TransitTravelSegment()
    {
        this.layover = false;
    }
    
    public String getMarketingCarrierName()
    {
        return this.marketingCarrierName;
    }
    
    public void setMarketingCarrierName(String marketingCarrierName)
    {
        this.marketingCarrierName = marketingCarrierName;
    }
    
    public String getMarketingCarrierNumber()
    {
        return this.marketingCarrierNumber;
    }
    
    public void setMarketingCarrierNumber(String marketingCarrierNumber)
    {
        this.marketingCarrierNumber = marketingCarrierNumber;
    }
    
    public void setOperatingCarrierName(String operatingCarrierName)
    {
        this.operatingCarrierName = operatingCarrierName;
    }
    
    public void setOperatingCarrierNumber(String operatingCarrierNumber)
    {
        this.operatingCarrierNumber = operatingCarrierNumber;
    }
    
    public Place getDeparturePlace()
    {
        return this.departurePlace;
    }
    
    public void setDeparturePlace(Place departurePlace)
    {
        this.departurePlace = departurePlace;
    }
    
    public long getDepartureTimestamp()
    {
        return this.departureTimestamp;
    }
    
    public void setDepartureTimestamp(long departureTimestamp)
    {
        this.departureTimestamp = departureTimestamp;
    }
    
    public Place getArrivalPlace()
    {
        return this.arrivalPlace;
    }
    
    public void setArrivalPlace(Place arrivalPlace)
    {
        this.arrivalPlace = arrivalPlace;
    }
    
    public long getArrivalTimestamp()
    {
        return this.arrivalTimestamp;
    }
    
    public void setArrivalTimestamp(long arrivalTimestamp)
    {
        this.arrivalTimestamp = arrivalTimestamp;
    }
    
    public String getSeatNumbers()
    {
        return this.seatNumbers;
    }
    
    public void setSeatNumbers(String seatNumbers)
    {
        this.seatNumbers = seatNumbers;
    }
    
    /**
     * One constant per field, in declaration order.
     */
    public enum FieldName
    {
        MARKETING_CARRIER_NAME,
        MARKETING_CARRIER_NUMBER,
        OPERATING_CARRIER_NAME,
        OPERATING_CARRIER_NUMBER,
        DEPARTURE_PLACE,
        DEPARTURE_TIMESTAMP,
        ARRIVAL_PLACE,
        ARRIVAL_TIMESTAMP,
        SEAT_NUMBERS;
    }
}
