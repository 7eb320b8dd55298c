/*
 * Flattens a trip into a list of map markers, each holding a title, a place and an event type.
 * fromTrip indexes event details by trip event id, then converts every day fragment with its event
 * through BehavioralEventFactory and expands the result into markers. A transit subevent gives one
 * marker per travel-segment departure, titled with the carrier and number. Any other subevent
 * gives one marker per minimap place, titled with its fragment title. Markers sort by an
 * event-type rank and are equal when title, place and type all match.
 */
package com.pelratra.android.fastertrips.util;

import android.util.SparseArray;

import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralEventFactory;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralTransitEvent;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;
import com.r9.trips.jsonv2.common.ApiObjectUtils;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Simplified version of a subevent for the minimaps.
 *
 */
public class MapSubevent implements Comparable<MapSubevent> {

    private String title;
    private Place place;
    private ApiV2EventType type;

    public static List<MapSubevent> fromTrip(TripDetails trip) {
        // Keyed by int event id; a later event with a duplicate id replaces the earlier one. A
        // fragment whose id is absent gets null as its event.
        SparseArray<EventDetails> events = new SparseArray<EventDetails>();
        for (EventDetails event : trip.getEventDetails()) {
            events.put(event.getTripEventId(), event);
        }
        List<MapSubevent> mapSubevents = new ArrayList<MapSubevent>();
        // Output order follows the days, then the fragments within each day, then the places
        // within each subevent.
        for (TripDay day : trip.getDays()) {
            for (EventFragment fragment : day.getFragments()) {
                EventDetails event = events.get(fragment.getTripEventId());
                BehavioralSubevent subevent = BehavioralEventFactory.convert(event, fragment);
                mapSubevents.addAll(fromSubevent(subevent));
            }
        }
        return mapSubevents;
    }

    public static List<MapSubevent> fromSubevent(BehavioralSubevent subevent) {
        List<MapSubevent> mapSubevents;
        if (subevent instanceof BehavioralTransitEvent) {
            mapSubevents = fromTransitSubevent((BehavioralTransitEvent) subevent);
        }
        else {
            mapSubevents = new ArrayList<MapSubevent>();
            for (Place place : subevent.getMinimapPlaces()) {
                MapSubevent mapSubevent = new MapSubevent(subevent, place);
                mapSubevents.add(mapSubevent);
            }
        }
        return mapSubevents;
    }

    private static List<MapSubevent> fromTransitSubevent(BehavioralTransitEvent subevent) {
        List<MapSubevent> mapSubevents = new ArrayList<MapSubevent>();
        // Only TransitTravelSegment entries with a mappable departure place contribute; arrival
        // places and other segment types are ignored. A flight A→B→C therefore yields markers at A
        // and B only.
        for (TransitSegment transitSegment : subevent.getLeg().getSegments()) {
            if (transitSegment instanceof TransitTravelSegment) {
                TransitTravelSegment ttSegment = (TransitTravelSegment) transitSegment;
                Place departurePlace = ttSegment.getDeparturePlace();
                if (departurePlace.isMappable()) {
                    MapSubevent mapSubevent = new MapSubevent(subevent, departurePlace);
                    mapSubevent.setTitle(BehavioralTransitEvent.carrierAndNumber(ttSegment));
                    mapSubevents.add(mapSubevent);
                }
            }
        }
        return mapSubevents;
    }

    private MapSubevent(BehavioralSubevent subevent, Place place) {
        // Every marker starts with the fragment title; the transit path overwrites it afterwards.
        this.title = subevent.getFragment().getTitle();
        this.place = place;
        this.type = subevent.getType();
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public Place getPlace() {
        return place;
    }

    public ApiV2EventType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o != null && o instanceof MapSubevent) {
            MapSubevent other = (MapSubevent) o;
            eq = ApiObjectUtils.eq(title, other.title)
                    && ApiObjectUtils.eq(place, other.place)
                    && ApiObjectUtils.eq(type, other.type);
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal markers hash alike.
        return ApiObjectUtils.combinedHashCode(title, place, type);
    }

    @Override
    public int compareTo(MapSubevent another) {
        Integer order1 = getOrder(type);
        Integer order2 = getOrder(another.type);
        return order1.compareTo(order2);
    }

    /**
     * Flight, train and bus rank 4, hotel 3, car rental 2, and everything else 1; an ascending
     * sort therefore puts other events first and transit last.
     */
    private Integer getOrder(ApiV2EventType type) {
        Integer order;
        if (type.isFlight() || type.isTrain() || type.isBus()) {
            order = 4;
        }
        else if (type.isHotel()) {
            order = 3;
        }
        else if (type.isCarRental()) {
            order = 2;
        }
        else {
            order = 1;
        }
        return order;
    }
}
