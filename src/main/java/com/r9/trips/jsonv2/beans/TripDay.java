/*
 * Groups the DisplayDate for a day with its city name, notes and ordered event fragments. No field
 * has a default, so the date and the fragment list read as null until they are set.
 */
package com.r9.trips.jsonv2.beans;

import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.io.Serializable;
import java.util.List;

/**
 * API v2 representation of a single day in a trip.
 * 
 */
public class TripDay
implements Serializable
{
    private DisplayDate date;
    private String cityName;
    private String notes;
    private List<EventFragment> fragments;
    
    public DisplayDate getDate()
    {
        return date;
    }

    public void setDate(DisplayDate date)
    {
        this.date = date;
    }

    public String getCityName()
    {
        return cityName;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }
    
    public void setNotes(String notes)
    {
    	this.notes = notes;
    }

    public List<EventFragment> getFragments()
    {
        return fragments;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through
     * getFragments.
     */
    public void setFragments(List<EventFragment> fragments)
    {
        this.fragments = fragments;
    }
    
    /**
     * Constants follow the field order.
     */
    public enum FieldName
    {
        DATE,
        CITY_NAME,
        NOTES,
        FRAGMENTS;
    }
}
