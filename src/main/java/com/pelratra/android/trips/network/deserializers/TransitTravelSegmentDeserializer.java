package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.pelratra.android.trips.models.details.events.TransitLayoverSegment;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.lang.reflect.Type;

/**
 * Picks the concrete TransitSegment subclass from the JSON "layover" flag, so callers can
 * deserialize the abstract TransitSegment type directly. A segment without the flag is a travel
 * segment.
 */
public class TransitTravelSegmentDeserializer implements JsonDeserializer<TransitSegment> {

    @Override
    public TransitSegment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        JsonPrimitive layover = object.getAsJsonPrimitive("layover");
        // Passing a concrete class rather than typeOfT keeps this call from coming back into this
        // method for the same object.
        if (layover != null && layover.getAsBoolean()) {
            return context.deserialize(json, TransitLayoverSegment.class);
        }
        return context.deserialize(json, TransitTravelSegment.class);
    }
}
