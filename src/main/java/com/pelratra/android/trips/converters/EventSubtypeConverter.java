/*
 * Converts event subtypes to and from their enum constant names; an unknown or null name becomes
 * null, and a null subtype becomes an empty string.
 */
package com.pelratra.android.trips.converters;

import com.pelratra.android.trips.models.details.events.EventSubtype;

public class EventSubtypeConverter {

    public static EventSubtype toApiV3EventSubtype(String value) {
        try {
            return EventSubtype.valueOf(value);
        } catch (Exception e) {
            // unknown values map to null
            return null;
        }
    }

    public static String toString(EventSubtype eventSubtype) {
        return eventSubtype != null ? eventSubtype.name() : "";
    }
}
