/*
 * Adds a driving flag to the start place, start time and end place inherited from
 * TransportationDetails.
 */
package com.r9.trips.jsonv2.beans.events;

public class DirectionsDetails
extends TransportationDetails
{
    protected boolean driving;
    
    public boolean isDriving() {
        return this.driving;
    }

    public void setDriving(boolean driving) {
        this.driving = driving;
    }
    
    public enum FieldName
    {
        DRIVING;
    }
}
