/*
 * Chooses the behavioral wrapper for a parsed event's details from their runtime class, pairing it
 * with the given fragment. Details it does not recognise cause an unchecked exception instead of a
 * null result.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import com.r9.trips.jsonv2.beans.events.CarRentalDetails;
import com.r9.trips.jsonv2.beans.events.CustomEventDetails;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.HotelDetails;
import com.r9.trips.jsonv2.beans.events.TaxiLimoDetails;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

public class BehavioralEventFactory {

    /**
     * Types are tested in this order: hotel, transit, car rental, custom, taxi/limo, directions,
     * and the first match wins. A null eventDetails matches none of them and ends in the
     * exception.
     */
    public static BehavioralSubevent convert(EventDetails eventDetails, EventFragment fragment){

        if (eventDetails instanceof HotelDetails){
            return new BehavioralHotel( (HotelDetails) eventDetails, fragment);
        }
        else if (eventDetails instanceof TransitDetails){
            TransitDetails detailCopy = (TransitDetails)eventDetails;
            // Flights get the flight wrapper and trains and buses get the plain transit wrapper.
            // Any other transit kind falls through to the exception.
            if(eventDetails.isFlight()){
                return new BehavioralFlight(detailCopy, fragment);
            }
            else if (eventDetails.isTrain() || eventDetails.isBus()){
                return new BehavioralTransitEvent(detailCopy, fragment);
            }
        }
        else if (eventDetails instanceof CarRentalDetails){
            return new BehavioralCarRental((CarRentalDetails)eventDetails, fragment);
        }
        else if (eventDetails instanceof CustomEventDetails){
            return new BehavioralCustomEvent((CustomEventDetails)eventDetails, fragment);
        }
        else if (eventDetails instanceof TaxiLimoDetails){
            return new BehavioralTaxiLimo((TaxiLimoDetails)eventDetails, fragment);
        }
        else if (eventDetails instanceof DirectionsDetails){
            return new BehavioralDirections((DirectionsDetails)eventDetails, fragment);
        }
        throw new BehavioralEventFactoryException("Unexpected EventDetails subclass encountered");
    }

    /**
     * A private unchecked exception, so callers can catch it only as a RuntimeException.
     */
    private static class BehavioralEventFactoryException extends RuntimeException{
        private BehavioralEventFactoryException(String error){
            super(error);
        }
    }
}
