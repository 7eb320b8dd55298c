/*
 * Gson deserializer that picks the concrete EventDetails subclass from the JSON object's "type"
 * string and hands the same JSON back to the Gson context to bind into that class. Several type
 * strings share one class: the four transit kinds go to TransitDetails, and the tour, concert,
 * meeting, restaurant, sporting and custom kinds go to CustomEventDetails. An unrecognized type
 * string fails the parse with a JsonParseException instead of producing a partial or null result.
 */
package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;

import java.lang.reflect.Type;

public class EventDetailsDeserializer implements JsonDeserializer<EventDetails> {

    @Override
    public EventDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Throws IllegalStateException if the element is not a JSON object, and the "type" member
        // must be present as a primitive, since getAsJsonPrimitive returns null for a missing
        // member and the next call would then throw NullPointerException.
        JsonObject object = json.getAsJsonObject();
        // Matching below is case-sensitive, so a value such as "flight" falls through to the
        // default branch.
        String type = object.getAsJsonPrimitive("type").getAsString();
        EventDetails eventDetails;
        switch (type) {
            case "FLIGHT":
            case "TRAIN":
            case "BUS":
            case "FERRY":
                eventDetails = context.deserialize(json, TransitDetails.class);
                break;
            case "HOTEL":
                eventDetails = context.deserialize(json, HotelDetails.class);
                break;
            case "CAR_RENTAL":
                eventDetails = context.deserialize(json, CarRentalDetails.class);
                break;
            case "DIRECTIONS":
                eventDetails = context.deserialize(json, DirectionsDetails.class);
                break;
            case "TAXI_LIMO":
                eventDetails = context.deserialize(json, TaxiLimoDetails.class);
                break;
            case "TOUR":
            case "CONCERT":
            case "MEETING":
            case "RESTAURANT":
            case "SPORTINT_EVENT":
            case "SPORTING_EVENT":
            case "CUSTOM_EVENT":
                // All seven strings in this group, including both SPORTINT_EVENT and
                // SPORTING_EVENT, bind to the same class.
                eventDetails = context.deserialize(json, CustomEventDetails.class);
                break;
            case "PARKING":
                eventDetails = context.deserialize(json, ParkingEventDetails.class);
                break;
            case "CRUISE":
                eventDetails = context.deserialize(json, CruiseEventDetails.class);
                break;

            default:
                // The exception propagates out of Gson, so one unknown event type aborts
                // deserialization of the whole response that contains it.
                throw new JsonParseException("Unknown event type '" + type + "' encountered");
        }
        return eventDetails;
    }
}
