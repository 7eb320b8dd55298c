/*
 * Forms the abstract base for the event kinds, holding the type, ids, flags, cancellation state,
 * confirmation and search data, notes, booking detail and travelers. Subclasses supply getPlaces.
 * The type-test methods forward to the ApiV2EventType held in type, so type must be set before any
 * of them is called. The constructor starts the travelers list empty, and isWhisky reads the flags
 * field.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.BookingDetail;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Superclass representing multiple types of events.
 * All events have these fields, regardless of type.
 * 
 */
public abstract class EventDetails
implements Serializable
{
    /**
     * Compared for exact equality in isWhisky, not used as a bit mask.
     */
    private static final int WHISKY_FLAGS = 6;
    
    protected ApiV2EventType type;
    protected int tripEventId;
    protected int flags;
    protected String encodedOrderId;
    protected boolean canceled;
    /**
     * Boxed Long, so it may be null whatever the canceled flag says; nothing here keeps the two in
     * step.
     */
    protected Long cancellationTimestamp;
    protected String confirmationNumber;
    protected Long searchTimestamp;
    protected String notes;
    protected BookingDetail bookingDetail;
    protected List<Traveler> travelers;

    /**
     * Starts travelers as an empty list, so getTravelers returns a list rather than null until
     * setTravelers replaces it.
     */
    public EventDetails()
    {
        this.travelers = new ArrayList<Traveler>();
    }
    
    /**
     * @return true if the flags hold exactly the whisky value.
     */
    public boolean isWhisky() {
        // Exact comparison: flags of 6 give true, while 7 or 2 give false even though they share
        // bits with 6.
        return this.flags==WHISKY_FLAGS;
    }
    
    /**
     * Each subclass decides which of its places to report and in what order.
     */
    public abstract List<Place> getPlaces();

    public ApiV2EventType getType()
    {
        return this.type;
    }
    
    public void setType(ApiV2EventType type)
    {
        this.type = type;
    }

    public int getTripEventId()
    {
        return this.tripEventId;
    }

    public void setTripEventId(int tripEventId)
    {
        this.tripEventId = tripEventId;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int flags)
    {
        this.flags = flags;
    }
    
    public void setEncodedOrderId(String encodedOrderId)
    {
        this.encodedOrderId = encodedOrderId;
    }

    public boolean isCanceled()
    {
        return this.canceled;
    }

    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }

    public Long getCancellationTimestamp()
    {
        return this.cancellationTimestamp;
    }

    public void setCancellationTimestamp(Long cancellationTimestamp)
    {
        this.cancellationTimestamp = cancellationTimestamp;
    }

    public String getConfirmationNumber()
    {
        return this.confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber)
    {
        this.confirmationNumber = confirmationNumber;
    }

    public Long getSearchTimestamp()
    {
        return this.searchTimestamp;
    }

    public void setSearchTimestamp(Long searchTimestamp)
    {
        this.searchTimestamp = searchTimestamp;
    }
    
    public String getNotes()
    {
        return this.notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public BookingDetail getBookingDetail()
    {
        return this.bookingDetail;
    }
    
    public void setBookingDetail(BookingDetail bookingDetail)
    {
        this.bookingDetail = bookingDetail;
    }
    
    public List<Traveler> getTravelers()
    {
        return this.travelers;
    }

    /**
     * Stores the given list itself; passing null makes getTravelers return null.
     */
    public void setTravelers(List<Traveler> travelers)
    {
        this.travelers = travelers;
    }

    /**
     * Each of these type tests forwards to getType(); while type is still null the call throws
     * NullPointerException.
     */
    public boolean isFlight()
    {
        return this.getType().isFlight();
    }
    
    public boolean isTrain()
    {
        return this.getType().isTrain();
    }
    
    public boolean isBus()
    {
        return this.getType().isBus();
    }
    
    public boolean isHotel()
    {
        return this.getType().isHotel();
    }
    
    public boolean isCarRental()
    {
        return this.getType().isCarRental();
    }
    
    public boolean isTaxiLimo()
    {
        return this.getType().isTaxiLimo();
    }
    
    public boolean isDirections()
    {
        return this.getType().isDirections();
    }
    
    public boolean isConcert()
    {
        return this.getType().isConcert();
    }
    
    public boolean isMeeting()
    {
        return this.getType().isMeeting();
    }
    
    public boolean isRestaurant()
    {
        return this.getType().isRestaurant();
    }
    
    public boolean isSportingEvent()
    {
        return this.getType().isSportingEvent();
    }
    
    /**
     * Lists the common fields only. A subclass that declares its own FieldName hides this one when
     * the name is reached through that subclass.
     */
    public enum FieldName
    {
        TYPE,
        TRIP_EVENT_ID,
        FLAGS,
        ENCODED_ORDER_ID,
        CANCELED,
        CANCELLATION_TIMESTAMP,
        CONFIRMATION_NUMBER,
        SEARCH_TIMESTAMP,
        NOTES,
        BOOKING_DETAIL,
        TRAVELERS;
    }
}
