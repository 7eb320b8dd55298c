/*
 * Plain mutable holder pairing an event's details JSON with the event ID, the owning trip-details
 * ID and a numeric id. The no-argument constructor starts every string as empty and id at 0. The
 * three-argument constructor sets the strings and leaves id at its default of 0 until setId
 * assigns it.
 */
package com.pelratra.android.trips.event.details;

public class EventDetailsHolder {
    /**
     * Kept as raw JSON text; nothing here parses or checks it.
     */
    private String eventDetailsJson;
    private String eventId;
    private long id;
    private String tripDetailsId;

    public EventDetailsHolder() {
        this.id = 0;
        this.tripDetailsId = "";
        this.eventDetailsJson = "";
        this.eventId = "";
    }

    public String getEventDetailsJson() {
        return this.eventDetailsJson;
    }

    public String getEventId() {
        return this.eventId;
    }

    public long getId() {
        return this.id;
    }

    public String getTripDetailsId() {
        return this.tripDetailsId;
    }

    public void setEventDetailsJson(String eventDetailsJson) {
        this.eventDetailsJson = eventDetailsJson;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTripDetailsId(String tripDetailsId) {
        this.tripDetailsId = tripDetailsId;
    }

    public EventDetailsHolder(String tripDetailsId, String eventDetailsJson, String eventId) {
        this.tripDetailsId = tripDetailsId;
        this.eventDetailsJson = eventDetailsJson;
        this.eventId = eventId;
    }
}
