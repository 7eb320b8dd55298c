/*
 * Defines what an event editing view must offer: it is loaded with an existing event or a new
 * event type, and receives start, booking and end dates. It then returns save, booking-detail and
 * traveler requests, and validate can reject the input by throwing TripsException.
 */
package com.pelratra.android.trips.events.editing.views;

import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import java.time.LocalDate;

public interface EventEditor {
    void setEvent(TripEventDetails tripEventDetails);

    void setStartDate(LocalDate date);

    void setBookingDate(LocalDate date);

    void setEndDate(LocalDate date);

    EventEditRequest getEventSaveRequest();

    EventEditRequest getBookingDetailRequest();

    TravelersRequest getTravelersRequest();

    void createEvent(TripEventDetails eventType);

    /**
     * Signals invalid input by throwing instead of returning a flag, so callers can stop before
     * building any request.
     */
    void validate() throws TripsException;
}
