/*
 * Maps each kind of event details to an Intent that opens its details activity, through the
 * visitor's double dispatch. Every Intent gets the constructor's bundle copied in as extras, so
 * all the details screens receive the same inputs. Transit details are split by event type into
 * flight, train or general transit screens. Directions and taxi/limo details share the
 * transportation screen, while plain TransportationDetails has no screen and throws
 * IllegalStateException.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.EventDetailsVisitor;

public class EventDetailsIntentVisitor implements EventDetailsVisitor<Intent> {

    private final Context context;
    /**
     * Its contents are copied into each returned Intent by putExtras.
     */
    private final Bundle bundle;

    public EventDetailsIntentVisitor(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public Intent visit(TransitDetails transitDetails) {
        final EventType type = transitDetails.getType();
        // Flight is tested before train, so a type that reports both opens the flight screen.
        if (type.isFlight()) {
            return new Intent(context, TripsFlightEventDetailsActivity.class).putExtras(bundle);
        } else if (type.isTrain()) {
            return new Intent(context, TripsTrainEventDetailsActivity.class).putExtras(bundle);
        } else {
            // Any transit type that is neither flight nor train falls back to the general transit
            // screen.
            return new Intent(context, TripsTransitEventDetailsActivity.class).putExtras(bundle);
        }
    }

    @Override
    public Intent visit(CarRentalDetails carRentalDetails) {
        return new Intent(context, TripsCarEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(HotelDetails hotelDetails) {
        return new Intent(context, TripsHotelEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(CustomEventDetails customEventDetails) {
        return new Intent(context, TripsCustomEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(DirectionsDetails directionsDetails) {
        // Directions share the transportation screen with taxi/limo details.
        return new Intent(context, TripsTransportationEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(TaxiLimoDetails taxiLimoDetails) {
        return new Intent(context, TripsTransportationEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(TransportationDetails transportationDetails) {
        // No screen exists for this type, so visiting it throws instead of returning an Intent.
        throw new IllegalStateException("Not Implemented");
    }

    @Override
    public Intent visit(CruiseEventDetails cruiseEventDetails) {
        return new Intent(context, TripsCruiseEventDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public Intent visit(ParkingEventDetails parkingEventDetails) {
        return new Intent(context, TripsParkingEventDetailsActivity.class).putExtras(bundle);
    }
}
