/*
 * Serializable bean of one trip: name, ids, time range, destination, focus, notes and lists of
 * days, events and shares, each with a plain getter and setter, plus a FieldName enum of fourteen
 * constants in field order. containsUncanceledWhiskyEvent is the only derived query; it reads only
 * eventDetails and asks each EventDetails whether it is whisky and whether it is canceled. Getters
 * hand out the stored lists themselves, so a caller's change to a returned list changes this trip.
 */
package com.r9.trips.jsonv2.beans;

import com.r9.trips.jsonv2.beans.events.EventDetails;
import java.io.Serializable;
import java.util.List;

/**
 * API v2 representation of one trip with its days, events and shares.
 */
public class TripDetails
implements Serializable
{
    protected Permissions permissions;
    protected String tripName;
    protected String encodedTripId;
    /**
     * Primitive, so a trip that was never marked reads as not upcoming.
     */
    protected boolean upcoming;
    /**
     * Start is a primitive long that reads 0 when unset, while the end is a boxed Long that can be
     * null.
     */
    protected long startTimestamp;
    protected Long endTimestamp;
    protected String destination;
    protected String destinationId;
    /**
     * Both focus fields are boxed and stay null when not set.
     */
    protected Integer focusTripEventId;
    protected Integer focusLegnum;
    protected String notes;
    protected List<TripDay> days;
    protected List<EventDetails> eventDetails;
    protected List<TripShare> tripShares;

    /**
     * True when some event of this trip was booked through the app (whisky) and is not canceled.
     */
    public boolean containsUncanceledWhiskyEvent()
    {
        // A null event list gives false, as does an empty one.
        if (this.eventDetails != null)
        {
            for (EventDetails event : this.eventDetails)
            {
                // Null entries are skipped; the first whisky event that is not canceled ends the
                // scan, e.g. [null, canceled whisky, uncanceled whisky] returns true at the third
                // entry.
                if (event != null && event.isWhisky() && !event.isCanceled())
                {
                    return true;
                }
            }
        }
        // Reached when no entry matched, including when every whisky event is canceled.
        return false;
    }

    public Permissions getPermissions()
    {
        return this.permissions;
    }

    public void setPermissions(Permissions permissions)
    {
        this.permissions = permissions;
    }

    public String getTripName()
    {
        return this.tripName;
    }

    public void setTripName(String tripName)
    {
        this.tripName = tripName;
    }

    public String getEncodedTripId()
    {
        return this.encodedTripId;
    }

    public void setEncodedTripId(String encodedTripId)
    {
        this.encodedTripId = encodedTripId;
    }

    public boolean isUpcoming()
    {
        return this.upcoming;
    }

    public void setUpcoming(boolean upcoming)
    {
        this.upcoming = upcoming;
    }

    public long getStartTimestamp()
    {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp()
    {
        return this.endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public String getDestination()
    {
        return this.destination;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

    public String getDestinationId()
    {
        return this.destinationId;
    }

    public void setDestinationId(String destinationId)
    {
        this.destinationId = destinationId;
    }

    public Integer getFocusTripEventId()
    {
        return this.focusTripEventId;
    }

    public void setFocusTripEventId(Integer focusTripEventId)
    {
        this.focusTripEventId = focusTripEventId;
    }

    public Integer getFocusLegnum()
    {
        return this.focusLegnum;
    }

    public void setFocusLegnum(Integer focusLegnum)
    {
        this.focusLegnum = focusLegnum;
    }

    public String getNotes()
    {
        return this.notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public List<TripDay> getDays()
    {
        return this.days;
    }

    public void setDays(List<TripDay> days)
    {
        // Stores the given list itself, not a copy.
        this.days = days;
    }

    public List<EventDetails> getEventDetails()
    {
        return this.eventDetails;
    }

    public void setEventDetails(List<EventDetails> eventDetails)
    {
        this.eventDetails = eventDetails;
    }

    public List<TripShare> getTripShares()
    {
        return this.tripShares;
    }

    public void setTripShares(List<TripShare> tripShares)
    {
        this.tripShares = tripShares;
    }

    /**
     * One constant per field, in declaration order.
     */
    public enum FieldName
    {
        PERMISSIONS,
        TRIP_NAME,
        ENCODED_TRIP_ID,
        UPCOMING,
        START_TIMESTAMP,
        END_TIMESTAMP,
        DESTINATION,
        DESTINATION_ID,
        FOCUS_TRIP_EVENT_ID,
        FOCUS_LEGNUM,
        NOTES,
        DAYS,
        EVENT_DETAILS,
        TRIP_SHARES;
    }
}
