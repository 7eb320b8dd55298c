/*
 * Concrete TransitSegmentSerializer whose parseNonLayoverSegment serializes the segment as a
 * TransitTravelSegment, the same class the inherited serialize method uses for non-layover
 * segments.
 */
package com.pelratra.android.trips.network.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

public class TravelSegmentSerializer extends TransitSegmentSerializer {
    @Override
    public JsonElement parseNonLayoverSegment(JsonSerializationContext context, TransitSegment src) {
        return context.serialize(src, TransitTravelSegment.class);
    }
}
