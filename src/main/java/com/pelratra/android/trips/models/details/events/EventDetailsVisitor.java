/*
 * Visitor over the event-detail classes. An implementation supplies one visit overload per
 * concrete detail type and chooses the result type T, so callers can branch by detail kind without
 * type checks.
 */
package com.pelratra.android.trips.models.details.events;

public interface EventDetailsVisitor<T> {

    T visit(CarRentalDetails carRentalDetails);

    T visit(CruiseEventDetails cruiseEventDetails);

    T visit(CustomEventDetails customEventDetails);

    T visit(DirectionsDetails directionsDetails);

    T visit(HotelDetails hotelDetails);

    T visit(ParkingEventDetails parkingEventDetails);

    T visit(TaxiLimoDetails taxiLimoDetails);

    T visit(TransitDetails transitDetails);

    T visit(TransportationDetails transportationDetails);
}
