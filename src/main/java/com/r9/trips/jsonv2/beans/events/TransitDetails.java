/*
 * Represents a transit event as an ordered list of legs, and reports its places by joining each
 * leg's places in leg order.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

import java.util.ArrayList;
import java.util.List;

public class TransitDetails
extends EventDetails
{
    protected List<TransitLeg> legs;

    public TransitDetails()
    {
        this.legs = new ArrayList<TransitLeg>();
    }
    
    /**
     * Adjacent legs are not merged: legs A to B and B to C give A, B, B, C.
     */
    @Override
    public List<Place> getPlaces()
    {
        List<Place> places = new ArrayList<Place>();
        for (TransitLeg leg : this.legs)
        {
            places.addAll(leg.getPlaces());
        }
        return places;
    }

    public List<TransitLeg> getLegs()
    {
        return this.legs;
    }

    public void setLegs(List<TransitLeg> legs)
    {
        this.legs = legs;
    }

    public enum FieldName
    {
        LEGS;
    }
}
