/*
 * Describes one hotel stay as a bean: one place, the stay's two timestamps, room text, and guest
 * and room counts. It overrides getPlaces from EventDetails, so code that asks any event for its
 * places also gets a list here, built fresh from the single place field.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;
import java.util.ArrayList;
import java.util.List;

/**
 * A stay between check-in and checkout at one place.
 */
public class HotelDetails
extends EventDetails
{
    /**
     * The only field getPlaces reads; setting it to null empties that list on the next call.
     */
    protected Place place;
    protected String hid;
    /**
     * Primitive longs, so a stay whose timestamps were never set reads 0 for both; nothing here
     * checks that checkout comes after check-in.
     */
    protected long checkinTimestamp;
    protected long checkoutTimestamp;
    protected String roomDescription;
    /**
     * Unset counts read 0 rather than null.
     */
    protected int numberOfGuests;
    protected int numberOfRooms;

    /**
     * The hotel's one place, or an empty list when it has none.
     */
    @Override
    public List<Place> getPlaces() {
        // A new list on each call, sized for the one place, so callers may add to it or clear it
        // without touching the place field.
        List<Place> places = new ArrayList<Place>(1);
        if (this.place!=null)
        {
            places.add(this.place);
        }
        return places;
    }

    public Place getPlace()
    {
        return this.place;
    }

    public void setPlace(Place place)
    {
        this.place = place;
    }

    public String getHid()
    {
        return this.hid;
    }

    public void setHid(String hid)
    {
        this.hid = hid;
    }

    public long getCheckinTimestamp()
    {
        return this.checkinTimestamp;
    }

    public void setCheckinTimestamp(long checkinTimestamp)
    {
        this.checkinTimestamp = checkinTimestamp;
    }

    public long getCheckoutTimestamp()
    {
        return this.checkoutTimestamp;
    }

    public void setCheckoutTimestamp(long checkoutTimestamp)
    {
        this.checkoutTimestamp = checkoutTimestamp;
    }

    public String getRoomDescription()
    {
        return this.roomDescription;
    }

    public void setRoomDescription(String roomDescription)
    {
        this.roomDescription = roomDescription;
    }

    public int getNumberOfGuests()
    {
        return this.numberOfGuests;
    }

    public void setNumberOfGuests(int numberOfGuests)
    {
        this.numberOfGuests = numberOfGuests;
    }

    public int getNumberOfRooms()
    {
        return this.numberOfRooms;
    }

    public void setNumberOfRooms(int numberOfRooms)
    {
        this.numberOfRooms = numberOfRooms;
    }

    public enum FieldName
    {
        PLACE,
        HID,
        CHECKIN_TIMESTAMP,
        CHECKOUT_TIMESTAMP,
        ROOM_DESCRIPTION,
        NUMBER_OF_GUESTS,
        NUMBER_OF_ROOMS;
    }
}
