/*
 * Holds a fixed, ordered list of six event types.
 */
package com.pelratra.android.trips.events;

import com.pelratra.android.trips.models.details.events.EventType;

public class EventTypeList {
    private static final EventType[] eventTypes = new EventType[]{
            EventType.FLIGHT,
            EventType.HOTEL,
            EventType.CAR_RENTAL,
            EventType.TRAIN,
            EventType.RESTAURANT,
            EventType.CUSTOM_EVENT,
    };

    /**
     * Returns the same array on every call, so a write into it is seen by all later callers.
     */
    public static EventType[] getEventTypes() {
        return eventTypes;
    }
}
