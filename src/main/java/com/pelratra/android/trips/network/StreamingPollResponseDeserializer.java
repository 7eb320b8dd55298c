package com.pelratra.android.trips.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;

import java.lang.reflect.Type;

/**
 * Picks the concrete StreamingPollResponse of a watched item's price poll from the result set the
 * JSON carries: flight trips ("tripset"/"segset"), hotels ("hotelset") or cars ("carset"), each
 * possibly in its opaque form only. A response with none of them cannot be read.
 */
public class StreamingPollResponseDeserializer implements JsonDeserializer<StreamingPollResponse> {

    @Override
    public StreamingPollResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Passing a concrete class rather than typeOfT keeps this call from coming back into this
        // method for the same object.
        if (object.has("tripset") || object.has("opaquetripset") || object.has("segset")) {
            return context.deserialize(json, FlightPollResponse.class);
        }
        if (object.has("hotelset") || object.has("opaquehotelset")) {
            return context.deserialize(json, HotelPollResponse.class);
        }
        if (object.has("carset") || object.has("opaquecarset")) {
            return context.deserialize(json, CarPollResponse.class);
        }
        throw new JsonParseException("Poll response without a flight, hotel or car result set");
    }
}
