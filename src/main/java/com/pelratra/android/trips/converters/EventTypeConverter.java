/*
 * Maps event types to and from their enum constant names; unknown names and null values throw
 * rather than yield null.
 */
package com.pelratra.android.trips.converters;

import com.pelratra.android.trips.models.details.events.EventType;

public class EventTypeConverter {

    public static EventType toApiV3EventType(String value) {
        return EventType.valueOf(value);
    }

    public static String toString(EventType eventType) {
        return eventType.name();
    }
}
