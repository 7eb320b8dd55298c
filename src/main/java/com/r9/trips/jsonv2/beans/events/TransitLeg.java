/*
 * Holds one transit leg as an ordered mix of travel and layover segments and turns them into a
 * route of places.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransitLeg
implements Serializable
{
    protected List<TransitSegment> segments;
    
    public TransitLeg()
    {
        this.segments = new ArrayList<TransitSegment>();
    }
    
    /**
     * Layovers are skipped. The first travel segment contributes its departure and arrival, and
     * each later one only its arrival, so A to B, a layover, then B to C gives A, B, C. Any
     * segment whose layover flag is false must be a TransitTravelSegment, or the cast throws
     * ClassCastException.
     */
    public List<Place> getPlaces()
    {
        List<Place> places = new ArrayList<Place>();
        for (TransitSegment segment : this.segments)
        {
            if (!segment.isLayover())
            {
                TransitTravelSegment travelSegment = (TransitTravelSegment)segment;
                if (places.isEmpty())
                {
                    places.add(travelSegment.getDeparturePlace());
                }
                places.add(travelSegment.getArrivalPlace());
            }
        }
        return places;
    }
    
    /**
     * Needs a non-empty list whose first element is a TransitTravelSegment; otherwise get or the
     * cast throws.
     */
    public TransitTravelSegment getFirstSegment()
    {
        return (TransitTravelSegment)this.segments.get(0);
    }

    /**
     * On an empty list the index is -1 and get throws; the last element must be a travel segment
     * for the cast to succeed.
     */
    public TransitTravelSegment getLastSegment()
    {
        int index = this.segments.size() - 1;
        return (TransitTravelSegment)this.segments.get(index);
    }

    public List<TransitSegment> getSegments()
    {
        return this.segments;
    }

    public void setSegments(List<TransitSegment> segments)
    {
        this.segments = segments;
    }
    
    public enum FieldName
    {
        SEGMENTS;
    }
}
