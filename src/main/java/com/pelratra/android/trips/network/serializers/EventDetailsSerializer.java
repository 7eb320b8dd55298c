/*
 * Gson serializer that writes an EventDetails through the concrete class matching its EventType,
 * so the output holds that subclass's fields and not only those of the declared type. Transit
 * kinds go through TransitDetails, and tour, concert, meeting, restaurant, sporting and custom
 * events go through CustomEventDetails. Each case label here also appears as a string case in
 * EventDetailsDeserializer, and any other type raises a JsonParseException.
 */
package com.pelratra.android.trips.network.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;

import java.lang.reflect.Type;

public class EventDetailsSerializer implements JsonSerializer<EventDetails> {
    @Override
    public JsonElement serialize(EventDetails src, Type typeOfSrc, JsonSerializationContext context) {
        // getType() must not return null, because a switch on a null enum throws
        // NullPointerException before any case is tried.
        EventType type = src.getType();
        JsonElement serializeEventTypeDetails;
        switch (type) {
            case FLIGHT:
            case TRAIN:
            case BUS:
            case FERRY:
                // Passing the concrete class as the type makes Gson use that class's adapter,
                // which includes the fields declared on the subclass.
                serializeEventTypeDetails = context.serialize(src, TransitDetails.class);
                break;
            case HOTEL:
                serializeEventTypeDetails = context.serialize(src, HotelDetails.class);
                break;
            case CAR_RENTAL:
                serializeEventTypeDetails = context.serialize(src, CarRentalDetails.class);
                break;
            case DIRECTIONS:
                serializeEventTypeDetails = context.serialize(src, DirectionsDetails.class);
                break;
            case TAXI_LIMO:
                serializeEventTypeDetails = context.serialize(src, TaxiLimoDetails.class);
                break;
            case TOUR:
            case CONCERT:
            case MEETING:
            case RESTAURANT:
            case SPORTING_EVENT:
            case CUSTOM_EVENT:
                serializeEventTypeDetails = context.serialize(src, CustomEventDetails.class);
                break;
            case PARKING:
                serializeEventTypeDetails = context.serialize(src, ParkingEventDetails.class);
                break;
            case CRUISE:
                serializeEventTypeDetails = context.serialize(src, CruiseEventDetails.class);
                break;
            default:
                // Any EventType constant without a case above ends serialization here, so a new
                // constant needs its own case.
                throw new JsonParseException("Unknown event type '" + type + "' encountered");
        }
        return serializeEventTypeDetails;
    }
}
