/*
 * Abstract base for transport events, holding a start place, a start time and an end place, and
 * reporting those two places for EventDetails.getPlaces.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

import java.util.ArrayList;
import java.util.List;

public abstract class TransportationDetails
extends EventDetails
{
    protected Place startPlace;
    protected long startTimestamp;
    protected Place endPlace;

    /**
     * Returns a new list of up to two entries, start before end, leaving out null places. If only
     * an end place is set, the result is a one-element list holding that place.
     */
    @Override
    public List<Place> getPlaces() {
        List<Place> places = new ArrayList<Place>(2);
        if (this.startPlace!=null)
        {
            places.add(this.startPlace);
        }
        if (this.endPlace!=null)
        {
            places.add(this.endPlace);
        }
        return places;
    }
    
    public Place getStartPlace()
    {
        return this.startPlace;
    }
    
    public void setStartPlace(Place startPlace)
    {
        this.startPlace = startPlace;
    }

    public long getStartTimestamp()
    {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public Place getEndPlace()
    {
        return this.endPlace;
    }

    public void setEndPlace(Place endPlace)
    {
        this.endPlace = endPlace;
    }
    
    /**
     * Lists only this class's own fields.
     */
    public enum FieldName
    {
        START_PLACE,
        START_TIMESTAMP,
        END_PLACE
    }
}
