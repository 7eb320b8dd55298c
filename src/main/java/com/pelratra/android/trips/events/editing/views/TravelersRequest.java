/*
 * Carries traveler edits as three parallel lists of names, loyalty numbers and ticket numbers,
 * where one index across all three describes one traveler. create builds these lists from
 * TripsTraveler objects. The event id is optional and can be set after construction.
 */
package com.pelratra.android.trips.events.editing.views;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.viewmodel.TripsTraveler;

import java.util.ArrayList;
import java.util.List;

/**
 * Updated travelers for the event
 */
public class TravelersRequest {
    /**
     * Stays null after the three-list constructor and after create, until setEventId is called.
     */
    @Nullable
    private String eventId;
    private final List<String> names;
    private final List<String> loyaltyNumbers;
    private final List<String> ticketNumbers;

    /**
     * The lists are stored as passed, so the getters return these same list instances.
     */
    public TravelersRequest(List<String> names, List<String> loyaltyNumbers, List<String> ticketNumbers) {
        this.names = names;
        this.loyaltyNumbers = loyaltyNumbers;
        this.ticketNumbers = ticketNumbers;
    }

    public TravelersRequest(@Nullable String eventId, List<String> names, List<String> loyaltyNumbers, List<String> ticketNumbers) {
        this.eventId = eventId;
        this.names = names;
        this.loyaltyNumbers = loyaltyNumbers;
        this.ticketNumbers = ticketNumbers;
    }

    public static TravelersRequest create(List<TripsTraveler> travelers){
        List<String> names = new ArrayList<>();
        List<String> loyaltyNumbers = new ArrayList<>();
        List<String> ticketNumbers = new ArrayList<>();

        // Each traveler adds one entry to every list, so the three lists stay the same length and
        // aligned even when a field is null. For example, two travelers give three lists of size
        // 2.
        for (TripsTraveler traveler : travelers){
            names.add(traveler.getName());
            loyaltyNumbers.add(traveler.getLoyaltyNumber());
            ticketNumbers.add(traveler.getTicketNumber());
        }
        return new TravelersRequest(names, loyaltyNumbers, ticketNumbers);
    }

    @Nullable
    public String getEventId() {
        return eventId;
    }

    public List<String> getLoyaltyNumbers() {
        return loyaltyNumbers;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getTicketNumbers() {
        return ticketNumbers;
    }

    public void setEventId(@Nullable String eventId) {
        this.eventId = eventId;
    }
}
