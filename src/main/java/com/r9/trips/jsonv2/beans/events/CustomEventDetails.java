/*
 * Describes a free-form event with a header and subheader, a single optional place, a start time
 * and an optional end time, each with its own zone id, and a seats string. It builds on the common
 * EventDetails fields. getPlaces exposes the one place in the list form that each EventDetails
 * subclass must return.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

import java.util.ArrayList;
import java.util.List;

public class CustomEventDetails
extends EventDetails
{
    protected String header;
    protected String subheader; 
    protected Place place;
    protected long startTimestamp;
    protected String startTimeZoneId;
    /**
     * Boxed, so the end time can be null, while startTimestamp is primitive and reads 0 when
     * unset. Each timestamp is paired with its own zone id string, so start and end may be in
     * different zones.
     */
    protected Long endTimestamp;
    protected String endTimeZoneId;
    protected String seats;
    
    /**
     * Returns a new one-slot list holding the place, or an empty list when place is null.
     */
    @Override
    public List<Place> getPlaces() {
        List<Place> places = new ArrayList<Place>(1);
        if (this.place!=null)
        {
            places.add(this.place);
        }
        return places;
    }
    
    public String getHeader()
    {
        return this.header;
    }
    
    public void setHeader(String header)
    {
        this.header = header;
    }

    public String getSubheader()
    {
        return this.subheader;
    }
    
    public void setSubheader(String subheader)
    {
        this.subheader = subheader;
    }
    
    public Place getPlace()
    {
        return this.place;
    }
    
    public void setPlace(Place place)
    {
        this.place = place;
    }
    
    public long getStartTimestamp()
    {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public String getStartTimeZoneId()
    {
        return this.startTimeZoneId;
    }

    public void setStartTimeZoneId(String startTimeZoneId)
    {
        this.startTimeZoneId = startTimeZoneId;
    }
    
    public Long getEndTimestamp()
    {
        return this.endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public String getEndTimeZoneId()
    {
        return this.endTimeZoneId;
    }

    public void setEndTimeZoneId(String endTimeZoneId)
    {
        this.endTimeZoneId = endTimeZoneId;
    }
    
    public String getSeats()
    {
        return this.seats;
    }

    public void setSeats(String seats)
    {
        this.seats = seats;
    }
    
    /**
     * One constant per field declared in this class, in declaration order.
     */
    public enum FieldName
    {
        HEADER,
        SUBHEADER,
        PLACE,
        START_TIMESTAMP,
        START_TIME_ZONE_ID,
        END_TIMESTAMP,
        END_TIME_ZONE_ID,
        SEATS,
    }
}
