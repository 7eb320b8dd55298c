/*
 * Pairs an event id with a metadata string; both are fixed at construction and mapped to JSON keys
 * by their annotations.
 */
package com.pelratra.android.trips.models.details.emails;

import com.google.gson.annotations.SerializedName;

public class EventMetadata {

    @SerializedName("eventId")
    private final int eventId;

    @SerializedName("metadata")
    private final String metadata;

    public EventMetadata(int eventId, String metadata) {
        this.eventId = eventId;
        this.metadata = metadata;
    }

    public int getEventId() {
        return eventId;
    }

    public String getMetadata() {
        return metadata;
    }

}
