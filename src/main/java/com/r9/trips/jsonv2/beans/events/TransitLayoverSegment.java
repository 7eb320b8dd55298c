/*
 * Marks a stop between travel segments and records where it happens. The constructor sets layover
 * to true, so TransitLeg skips this segment when collecting places.
 */
package com.r9.trips.jsonv2.beans.events;

public class TransitLayoverSegment
extends TransitSegment
{
    private String locationName;
    
    public TransitLayoverSegment()
    {
        this.layover = true;
    }

    public String getLocationName()
    {
        return this.locationName;
    }

    public void setLocationName(String locationName)
    {
        this.locationName = locationName;
    }
    
    public enum FieldName
    {
        LOCATION_NAME;
    }
}
