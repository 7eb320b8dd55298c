package com.pelratra.android.trips.converters;

import com.pelratra.android.trips.models.details.events.CabinClass;

public class EventSubtypeConverter {

    /**
     * valueOf throws for unknown names and for null; both cases map to null here.
     */
    public static CabinClass toApiV3EventSubtype(String value) {
        try {
            return CabinClass.valueOf(value);
        } catch (Exception e) {
            // unknown values map to null
            return null;
        }
    }

    /**
     * Null becomes "", which reads back as null, so null round-trips.
     */
    public static String toString(CabinClass eventSubtype) {
        return eventSubtype != null ? eventSubtype.name() : "";
    }
}
