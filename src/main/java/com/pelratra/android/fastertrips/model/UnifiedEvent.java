/*
 * Gathers the details of one trip event and every fragment carrying that event's id, searching all
 * days of the trip held by TripsContext, so callers can pick a leg by its number. The trip is read
 * once in the constructor, so fragments added to the trip afterwards are not picked up.
 */
package com.pelratra.android.fastertrips.model;

import com.pelratra.android.fastertrips.TripsContext;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.ArrayList;
import java.util.List;

public class UnifiedEvent {

    private EventDetails event = null;
    private List<EventFragment> fragments = new ArrayList<>();

    /**
     * Throws IllegalStateException when no event matches or when no fragment matches. Fragments
     * are kept in day order, and within a day in the order of that day's list.
     */
    public UnifiedEvent(int tripEventId) {
        TripDetails trip = TripsContext.getTrip();
        // The loop variable shadows the field, so the null check below reads the field, which
        // stays null when no id matched.
        for (EventDetails event : trip.getEventDetails()) {
            if (event.getTripEventId() == tripEventId) {
                this.event = event;
                break;
            }
        }
        if (event == null) {
            throw new IllegalStateException("Could not find event " + tripEventId);
        }
        for (TripDay day : trip.getDays()) {
            for (EventFragment fragment : day.getFragments()) {
                if (fragment.getTripEventId() == tripEventId) {
                    fragments.add(fragment);
                }
            }
        }
        if (fragments.isEmpty()) {
            throw new IllegalStateException("Could not find fragments for event " + tripEventId);
        }
    }

    /**
     * Scans linearly and returns the first fragment whose legnum matches; a missing leg throws
     * instead of returning null.
     */
    public EventFragment getEventLeg(int legnum) {
        for (EventFragment fragment : fragments) {
            if (fragment.getLegnum() == legnum) {
                return fragment;
            }
        }
        throw new IllegalStateException("Could not find fragment " + legnum);
    }

}
