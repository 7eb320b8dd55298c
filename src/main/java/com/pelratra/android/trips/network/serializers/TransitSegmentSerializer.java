/*
 * Abstract Gson serializer for transit segments. It picks the layover or travel segment class from
 * isLayover() and serializes the segment as that class, while subclasses must also implement
 * parseNonLayoverSegment.
 */
package com.pelratra.android.trips.network.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelratra.android.trips.models.details.events.TransitLayoverSegment;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.lang.reflect.Type;

public abstract class TransitSegmentSerializer implements JsonSerializer<TransitSegment> {

    public abstract JsonElement parseNonLayoverSegment(JsonSerializationContext context, TransitSegment src);

    @Override
    public JsonElement serialize(TransitSegment src, Type typeOfSrc, JsonSerializationContext context) {
        // The JSON shape follows this flag, not the runtime class: a layover is written with
        // TransitLayoverSegment's fields and any other segment with TransitTravelSegment's.
        if (src.isLayover()) {
            return context.serialize(src, TransitLayoverSegment.class);
        } else {
            return context.serialize(src, TransitTravelSegment.class);
        }
    }
}
