/*
 * Describes a car rental event: agency contact details, pickup and dropoff places with their
 * timestamps, car type, car details and free-text instructions, on top of the event fields
 * inherited from EventDetails. getPlaces and isDropoffMappable are the only methods here with
 * logic. Both tolerate absent places: getPlaces skips them and isDropoffMappable answers false, so
 * neither throws on a null place.
 */
package com.r9.trips.jsonv2.beans.events;

import com.r9.trips.jsonv2.beans.Place;

import java.util.ArrayList;
import java.util.List;

public class CarRentalDetails
extends EventDetails
{
    protected String agencyName;
    protected String agencyPhoneNumber;
    protected Place pickupPlace;
    /**
     * Primitive timestamps read 0 when unset, unlike the nullable Place fields beside them.
     */
    protected long pickupTimestamp;
    protected Place dropoffPlace;
    protected long dropoffTimestamp;
    protected String carType;
    protected String carDetails;
    protected String instructions;

    /**
     * Builds a fresh list on each call, pickup first and then dropoff, leaving out whichever is
     * null. With both set it gives two entries, with only a dropoff one entry, and with neither an
     * empty list. Changing the returned list does not touch this object.
     */
    @Override
    public List<Place> getPlaces() {
        List<Place> places = new ArrayList<Place>();
        if (this.pickupPlace!=null)
        {
            places.add(this.pickupPlace);
        }
        if (this.dropoffPlace!=null)
        {
            places.add(this.dropoffPlace);
        }
        return places;
    }
    
    /**
     * Answers false when no dropoff place is set; otherwise the answer comes from Place.isMappable
     * on that place. The pickup place plays no part.
     */
    public boolean isDropoffMappable()
    {
        if (this.dropoffPlace!=null)
        {
            return this.dropoffPlace.isMappable();
        }
        else
        {
            return false;
        }
    }

    public String getAgencyName()
    {
        return this.agencyName;
    }
    
    public void setAgencyName(String agencyName)
    {
        this.agencyName = agencyName;
    }
    
    public String getAgencyPhoneNumber()
    {
        return this.agencyPhoneNumber;
    }
    
    public void setAgencyPhoneNumber(String agencyPhoneNumber)
    {
        this.agencyPhoneNumber = agencyPhoneNumber;
    }

    public Place getPickupPlace()
    {
        return this.pickupPlace;
    }

    public void setPickupPlace(Place pickupPlace)
    {
        this.pickupPlace = pickupPlace;
    }

    public long getPickupTimestamp()
    {
        return this.pickupTimestamp;
    }

    public void setPickupTimestamp(long pickupTimestamp)
    {
        this.pickupTimestamp = pickupTimestamp;
    }

    public Place getDropoffPlace()
    {
        return this.dropoffPlace;
    }

    public void setDropoffPlace(Place dropoffPlace)
    {
        this.dropoffPlace = dropoffPlace;
    }

    public long getDropoffTimestamp()
    {
        return this.dropoffTimestamp;
    }

    public void setDropoffTimestamp(long dropoffTimestamp)
    {
        this.dropoffTimestamp = dropoffTimestamp;
    }

    public String getCarType()
    {
        return this.carType;
    }

    public void setCarType(String carType)
    {
        this.carType = carType;
    }
    
    public String getCarDetails()
    {
        return this.carDetails;
    }

    public void setCarDetails(String carDetails)
    {
        this.carDetails = carDetails;
    }
    
    public String getInstructions()
    {
        return this.instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
    
    /**
     * Constants mirror this class's own fields only; inherited fields are listed in
     * EventDetails.FieldName.
     */
    public enum FieldName
    {
        AGENCY_NAME,
        AGENCY_PHONE_NUMBER,
        PICKUP_PLACE,
        PICKUP_TIMESTAMP,
        DROPOFF_PLACE,
        DROPOFF_TIMESTAMP,
        CAR_TYPE,
        CAR_DETAILS,
        INSTRUCTIONS;
    }
}
