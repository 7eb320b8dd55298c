/*
 * Two shared Gson instances for Trips JSON: TRIPS_GSON reads EventDetails and TransitSegment
 * through custom deserializers, and TRIPS_GSON_SER writes them through custom serializers.
 */
package com.pelratra.android.trips.dates;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer;
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer;
import com.pelratra.android.trips.network.serializers.EventDetailsSerializer;
import com.pelratra.android.trips.network.serializers.TravelSegmentSerializer;

/**
 * Holds the static Gson instances used for Trips network requests.
 */
public class TripsGson {

    /**
     * registerTypeAdapter binds to the exact type, so only values declared as EventDetails or
     * TransitSegment go through these adapters; Gson instances are thread-safe, so one static copy
     * can serve all requests.
     */
    public static final Gson TRIPS_GSON = new GsonBuilder()
            .registerTypeAdapter(EventDetails.class, new EventDetailsDeserializer())
            .registerTypeAdapter(TransitSegment.class, new TransitTravelSegmentDeserializer())
            .create();

    public static final Gson TRIPS_GSON_SER = new GsonBuilder()
            .registerTypeAdapter(EventDetails.class, new EventDetailsSerializer())
            .registerTypeAdapter(TransitSegment.class, new TravelSegmentSerializer())
            .create();

}
